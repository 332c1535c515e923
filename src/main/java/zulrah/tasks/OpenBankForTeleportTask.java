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
	private static int[] intConstants7;

	static
	{
		initIntConstants7();
	}

	@Override
	public boolean execute()
	{
		if (isNotNull(Inventory.getFirst(intConstants7[2])))
		{
			zulrah.setState(ZulrahState.TRANSPORTING_ZULRAH);
			return intConstants7[1] != 0;
		}

		if (isNonZero10(Prayers.anyActive() ? 1 : 0))
		{
			Prayers.disableAll();
			return intConstants7[0] != 0;
		}

		if (isNonZero10(isInTargetRegion() ? 1 : 0))
		{
			return intConstants7[1] != 0;
		}

		if (isNonZero10(Bank.isOpen() ? 1 : 0))
		{
			return intConstants7[1] != 0;
		}

		BankLocation bankLocation = BankLocation.getNearest();
		if (isNull(bankLocation))
		{
			return intConstants7[1] != 0;
		}

		if (isNonZero10(Bank.open() ? 1 : 0))
		{
			return intConstants7[0] != 0;
		}

		if (isNonZero10(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(bankLocation.getArea());
			"".length();
		}

		return intConstants7[0] != 0;
	}

	@Inject
	public OpenBankForTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.BANKING);
	}

	private static boolean isNonZero10(int n)
	{
		return n != 0;
	}

	private static void initIntConstants7()
	{
		intConstants7 = new int[3];
		intConstants7[0] = " ".length();
		intConstants7[1] = (213 ^ 148 ^ (22 ^ 0)) & (54 ^ 74 ^ (11 ^ 32) ^ -" ".length());
		intConstants7[2] = -(~8328 & 11758) & (~16 & 16383);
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
