package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's world list and hopper; a hop is written to the action log.
 */
public class Worlds
{
	public static World getCurrentWorld()
	{
		return Static.getClient().currentWorld;
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
	}

	public static void hopTo(World world)
	{
		if (world != null)
		{
			// The current world is left as it was after a hop here.
			Static.getClient().act("hop to world " + world.getId());
		}
	}

	public static boolean isHopperOpen()
	{
		return Static.getClient().hopperOpen;
	}
}
