package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's inventory queries: 28 slots, one item a slot.
 */
public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(Predicate<Item> filter)
	{
		return getAll(filter).size();
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}
}
