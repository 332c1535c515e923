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
	private static int[] intConstants6;

	static
	{
		initIntConstants6();
	}

	private static void initIntConstants6()
	{
		intConstants6 = new int[5];
		intConstants6[0] = " ".length();
		intConstants6[1] = (18 ^ 56) & ~(108 ^ 66);
		intConstants6[2] = ~10244 & 12277;
		intConstants6[3] = ~5454 & 7663;
		intConstants6[4] = ~28674 & 31731;
	}

	private static boolean isNonZero9(int n)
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
		NPC priestess = NPCs.getNearest(intConstants6[2]);

		if (isNonZero9(isInTargetRegion() ? 1 : 0) && !isNull(priestess))
		{
			zulrah.setState(ZulrahState.COLLECTING_ZULRAH);
			return intConstants6[1] != 0;
		}

		if (isNonZero9(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(intConstants6[3], intConstants6[4], intConstants6[1]);
			"".length();
		}

		return intConstants6[0] != 0;
	}

	@Inject
	public WalkToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.TRANSPORTING_ZULRAH);
	}
}
