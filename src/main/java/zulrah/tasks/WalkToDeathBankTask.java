/*
 * Walks to the nearest bank while the shared state is BANKING. It stops with false when the player
 * is in the target region, the bank is open, no bank is known, or the player already stands in the
 * bank area. Active prayers are turned off before walking, and that call returns true without
 * moving.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
	name = "Walking to bank (death)",
	priority = Integer.MAX_VALUE - 5,
	blocking = true
)
public class WalkToDeathBankTask extends ZulrahTask
{
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[2];
		// 1 & (3 ^ -1) is 1 & ~3 = 0, so intConstants[0] reads as false and intConstants[1] = 1
		// reads as true.
		intConstants[0] = " ".length() & ("   ".length() ^ -" ".length());
		intConstants[1] = " ".length();
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	@Override
	public boolean execute()
	{
		if (isNonZero(isInTargetRegion() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		BankLocation bankLocation = BankLocation.getNearest();
		if (isNull(bankLocation))
		{
			return intConstants[0] != 0;
		}

		WorldPoint local = Players.getLocal().getWorldLocation();
		// contains2D compares x and y only, so standing inside the area on any plane counts as
		// having arrived.
		if (isNonZero(bankLocation.getArea().contains2D(local) ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNonZero(Prayers.anyActive() ? 1 : 0))
		{
			Prayers.disableAll();
			return intConstants[1] != 0;
		}

		if (isNonZero(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(bankLocation.getArea());
			"".length();
		}

		return intConstants[1] != 0;
	}

	@Inject
	public WalkToDeathBankTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.BANKING);
	}
}
