/*
 * While the shared state is TRANSPORTING_ZULRAH, walks toward a fixed point built from
 * intConstants[3], [4] and [1]. It switches the state to COLLECTING_ZULRAH once the player is in
 * the target region with NPC intConstants[2] nearby.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Going to Zulrah (Deathwalk)"
)
public class WalkToZulrahTask extends ZulrahTask
{
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[5];
		intConstants[0] = " ".length();
		// 42 & ~46 = 0, so intConstants[1] reads as false in returns and is also the third walkTo
		// argument.
		intConstants[1] = (18 ^ 56) & ~(108 ^ 66);
		intConstants[2] = ~10244 & 12277;
		intConstants[3] = ~5454 & 7663;
		intConstants[4] = ~28674 & 31731;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	@Override
	public boolean execute()
	{
		NPC priestess = NPCs.getNearest(intConstants[2]);

		// Both conditions are needed; inside the region without the NPC loaded, walking continues.
		if (isNonZero(isInTargetRegion() ? 1 : 0) && !isNull(priestess))
		{
			zulrah.setState(ZulrahState.COLLECTING_ZULRAH);
			return intConstants[1] != 0;
		}

		if (isNonZero(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(intConstants[3], intConstants[4], intConstants[1]);
			"".length();
		}

		return intConstants[0] != 0;
	}

	@Inject
	public WalkToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.TRANSPORTING_ZULRAH);
	}
}
