package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's tile object queries.
 */
public class TileObjects
{
	public static List<TileObject> getAll()
	{
		// This hands out the client's own list, so a change to the result changes the objects
		// later queries see.
		return Static.getClient().objects;
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getAll().stream().filter(filter)
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal())))
			.orElse(null);
	}
}
