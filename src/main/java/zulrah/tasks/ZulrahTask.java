/*
 * Base class for the state-gated tasks: each subclass passes the ZulrahState it serves, and run
 * calls execute only while the shared zulrah state equals it. Subclasses share the config, zulrah
 * and client references and the isInTargetRegion check over the client's loaded map regions.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahTask extends Task
{
	public abstract boolean execute();
	
	protected final SquireZulrahConfig config;
	protected final SquireZulrah zulrah;
	private static int[] intConstants;
	protected final Client client;
	private final ZulrahState taskState;

	static
	{
		initIntConstants();
		bankRegionId = intConstants[3];
		zulrahRegionId = intConstants[2];
	}

	private static void initIntConstants()
	{
		intConstants = new int[4];
		intConstants[0] = " ".length();
		// Both XOR halves reduce to 87, and 87 & ~87 = 0, so intConstants[1] is both the false
		// value and the loop start; intConstants[0] is 1.
		intConstants[1] = (138 ^ 148 ^ (3 ^ 74)) & (26 ^ 55 ^ (47 ^ 85) ^ -" ".length());
		intConstants[2] = ~18896 & 27647;
		intConstants[3] = ~6144 & 8177;
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	/**
	 * Returns true as soon as any loaded map region equals zulrahRegionId, and false when none
	 * does or the array is empty.
	 */
	protected boolean isInTargetRegion()
	{
		int[] regions;
		int length = (regions = client.getMapRegions()).length;
		int i = intConstants[1];
		while (isLessThan(i, length))
		{
			int region = regions[i];
			if (isEqual(region, zulrahRegionId))
			{
				return intConstants[0] != 0;
			}
			i++;
			"".length();
			if (null != null)
			{
				return ((2 ^ 9) & ~(0x5E ^ 0x55)) != 0;
			}
		}
		return intConstants[1] != 0;
	}

	protected static final int bankRegionId;

	private static boolean isSame(Object object, Object object2)
	{
		return object == object2;
	}

	private static final int zulrahRegionId;

	public ZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, ZulrahState taskState)
	{
		this.config = config;
		this.zulrah = zulrah;
		this.client = client;
		this.taskState = taskState;
	}

	@Override
	public boolean run()
	{
		// Because of &&, execute is not called when the state differs. The branch comparing
		// lengths 1 and 2 never runs, so run returns true only when both conditions hold.
		final boolean isValidState = isSame(zulrah.getState(), this.taskState);
		int n;
		if (isValidState && isNonZero(this.execute() ? 1 : 0))
		{
			n = intConstants[0];
			"".length();
			if (" ".length() == "  ".length())
			{
				return ((0xFB ^ 0xC3 ^ (0x3F ^ 0x59)) & (0x9D ^ 0xA7 ^ (0x34 ^ 0x50) ^ -" ".length()) & 1) != 0x0;
			}
		}
		else
		{
			n = intConstants[1];
		}
		return (n & 1) != 0x0;
	}
}
