package net.runelite.api;

import net.unethicalite.client.Static;

/**
 * Stand-in for the client's ground item: an interaction is written to the action log.
 */
public class TileItem
{
	private final int id;

	public TileItem(int id)
	{
		this.id = id;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact ground item " + id + " " + action);
	}
}
