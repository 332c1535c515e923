package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's ground item: an interaction is written to the action log.
 */
public class TileItem
{
	private final int id;
	private final WorldPoint worldLocation;

	public TileItem(int id, WorldPoint worldLocation)
	{
		this.id = id;
		this.worldLocation = worldLocation;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact ground item " + id + " " + action);
	}
}
