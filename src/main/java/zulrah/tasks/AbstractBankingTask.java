package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(
	name = "Banking",
	priority = 1000,
	blocking = true)
public abstract class AbstractBankingTask extends Task
{
	protected final SquireZulrah zulrah;
	protected final SquireZulrahConfig config;
	protected final Client client;
	protected final ZulrahGearSelector gearSelector;
	private static int[] intConstants;
	private static boolean isZero(int a) {
		return a == 0;
	}
	
	private static boolean isNotSame(Object a, Object b) {
		return a != b;
	}
	
	public abstract boolean execute();
	
	private static boolean isNonZero(int a) {
		return a != 0;
	}
	
	private static void initIntConstants() {
		intConstants = new int[2];
		intConstants[0] = 0;
		intConstants[1] = (-" ".length() & -1);
	}
	
	@Inject
	protected RegionChecker regionChecker;

	protected BankLoadout getBankLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}

	@Override
	public boolean run()
	{
		if (isNonZero(config.bank() ? 1 : 0) && !isNotSame(zulrah.getState(), ZulrahState.DONE))
		{
			if (isNonZero(isInBankRegion() ? 1 : 0))
			{
				zulrah.setActive(getBankLoadout().needsToBank());
			}

			if (isZero(zulrah.isActive() ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			return execute();
		}
		return intConstants[0] != 0;
	}

	protected AbstractBankingTask(
		SquireZulrah zulrah,
		SquireZulrahConfig config,
		Client client,
		ZulrahGearSelector gearSelector)
	{
		this.zulrah = zulrah;
		this.config = config;
		this.client = client;
		this.gearSelector = gearSelector;
	}

	public int getInvalidValue()
	{
		return intConstants[1];
	}

	static {
		initIntConstants();
	}

	protected boolean isInBankRegion()
	{
		return config.bankLocation().getRegionIds().stream().anyMatch(integer -> regionChecker.isCurrentRegion(integer));
	}
}
