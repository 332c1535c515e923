package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.unethicalite.client.Static;

/**
 * Stand-in for the client's item: an interaction is written to the action log.
 */
public class Item
{
	private final int id;
	private final String name;
	private final String[] actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String... names)
	{
		Static.getClient().act("interact item " + id + " " + Arrays.stream(names).map(name -> "'" + name + "'").collect(Collectors.joining(" ")));
	}

	public void interact(Predicate<String> filter)
	{
		Arrays.stream(actions).filter(filter).findFirst().ifPresent(this::interact);
	}

	public void interact(int index)
	{
		Static.getClient().act("interact item " + id + " action#" + index);
	}

	public void useOn(Item target)
	{
		Static.getClient().act("use item " + id + " on item " + target.getId());
	}
}
