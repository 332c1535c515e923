package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * Stand-in for the client's game object: a tile object that covers an area.
 */
public class GameObject extends TileObject
{
	private final int size;

	public GameObject(int id, String name, WorldPoint worldLocation, int size)
	{
		super(id, name, worldLocation);
		this.size = size;
	}

	public WorldArea getWorldArea()
	{
		WorldPoint location = getWorldLocation();
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}
}
