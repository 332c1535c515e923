/*
 * Runs while the shared state is BANKING. Once item intConstants[2] is in the inventory, it
 * switches the state to TRANSPORTING_ZULRAH. Otherwise it turns off active prayers, then tries to
 * open the nearest bank and walks toward it when opening does not succeed. intConstants[0] is 1
 * and intConstants[1] is 87 & ~87 = 0, so returns of these read as true and false.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
	name = "Opening bank for zulrah teleport",
	priority = Integer.MAX_VALUE - 2,
	blocking = true
)
public class OpenBankForTeleportTask extends ZulrahTask
{
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	@Override
	public boolean execute()
	{
		// Checked first, so holding the item ends banking even with prayers on or the bank open;
		// the method then returns false.
		if (isNotNull(Inventory.getFirst(intConstants[2])))
		{
			zulrah.setState(ZulrahState.TRANSPORTING_ZULRAH);
			return intConstants[1] != 0;
		}

		if (isNonZero(Prayers.anyActive() ? 1 : 0))
		{
			Prayers.disableAll();
			return intConstants[0] != 0;
		}

		// Being inside the target region, an open bank or no known bank each return false with no
		// action.
		if (isNonZero(isInTargetRegion() ? 1 : 0))
		{
			return intConstants[1] != 0;
		}

		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			return intConstants[1] != 0;
		}

		BankLocation bankLocation = BankLocation.getNearest();
		if (isNull(bankLocation))
		{
			return intConstants[1] != 0;
		}

		// Bank.open() is tried before walking; only when it returns false does the method fall
		// through to Movement.walkTo.
		if (isNonZero(Bank.open() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNonZero(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(bankLocation.getArea());
			"".length();
		}

		return intConstants[0] != 0;
	}

	@Inject
	public OpenBankForTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.BANKING);
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static void initIntConstants()
	{
		intConstants = new int[3];
		intConstants[0] = " ".length();
		intConstants[1] = (213 ^ 148 ^ (22 ^ 0)) & (54 ^ 74 ^ (11 ^ 32) ^ -" ".length());
		intConstants[2] = -(~8328 & 11758) & (~16 & 16383);
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}
}
