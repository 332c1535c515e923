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
	private static int[] intConstants5;

	static
	{
		initIntConstants5();
	}

	private static void initIntConstants5()
	{
		intConstants5 = new int[2];
		intConstants5[0] = " ".length() & ("   ".length() ^ -" ".length());
		intConstants5[1] = " ".length();
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNonZero8(int n)
	{
		return n != 0;
	}

	@Override
	public boolean execute()
	{
		if (isNonZero8(isInTargetRegion() ? 1 : 0))
		{
			return intConstants5[0] != 0;
		}

		if (isNonZero8(Bank.isOpen() ? 1 : 0))
		{
			return intConstants5[0] != 0;
		}

		BankLocation bankLocation = BankLocation.getNearest();
		if (isNull(bankLocation))
		{
			return intConstants5[0] != 0;
		}

		WorldPoint local = Players.getLocal().getWorldLocation();
		if (isNonZero8(bankLocation.getArea().contains2D(local) ? 1 : 0))
		{
			return intConstants5[0] != 0;
		}

		if (isNonZero8(Prayers.anyActive() ? 1 : 0))
		{
			Prayers.disableAll();
			return intConstants5[1] != 0;
		}

		if (isNonZero8(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(bankLocation.getArea());
			"".length();
		}

		return intConstants5[1] != 0;
	}

	@Inject
	public WalkToDeathBankTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.BANKING);
	}
}
