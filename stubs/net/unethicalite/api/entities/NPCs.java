package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's NPC queries: the nearest to the local player.
 */
public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}

	private static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream().filter(filter)
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal())))
			.orElse(null);
	}
}
