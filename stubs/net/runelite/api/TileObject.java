package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's tile object: an interaction is written to the action log.
 */
public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact object " + id + " " + action);
	}
}
