package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Stand-in for the client's player.
 */
public class Player extends Actor
{
	public Player(WorldPoint worldLocation)
	{
		super(worldLocation);
	}
}
