package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's actor: plain state that the host's part sets.
 */
public class Actor
{
	public WorldPoint worldLocation;
	public int animation = -1;
	public int orientation;
	public boolean moving;
	public boolean idle = true;
	public Actor interacting;

	public Actor(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public int getAnimation()
	{
		return animation;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isIdle()
	{
		return idle;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
