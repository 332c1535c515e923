/*
 * Checks, in order, whether the client is in an instanced region, whether the bank is open, and
 * whether the shared state differs from DONE. intConstants[0] is 0x38 & ~0x38 = 0, so every path,
 * including the final one, returns false.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(
	name = "Detecting death",
	priority = Integer.MAX_VALUE
)
public class DetectDeathTask extends Task
{
	private final SquireZulrah zulrah;
	private final Client client;
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[1];
		intConstants[0] = (0x42 ^ 0x61 ^ (0x41 ^ 0x5A)) & (0x31 ^ 0x39 ^ (0x42 ^ 0x72) ^ -" ".length());
	}

	@Inject
	public DetectDeathTask(SquireZulrah zulrah, Client client)
	{
		this.zulrah = zulrah;
		this.client = client;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isNotSame(Object object, Object object2)
	{
		return object != object2;
	}

	@Override
	public boolean run()
	{
		// Each check returns before the next one runs, so the state is read only outside instances
		// and with the bank closed.
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNotSame(zulrah.getState(), ZulrahState.DONE))
		{
			return intConstants[0] != 0;
		}

		return intConstants[0] != 0;
	}
}
