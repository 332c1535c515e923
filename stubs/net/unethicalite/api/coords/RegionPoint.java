package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

/**
 * Stand-in for the client's point within a map region of 64 by 64 tiles.
 */
public class RegionPoint
{
	private final int x;
	private final int y;
	private final int plane;
	private final int regionId;

	public RegionPoint(int x, int y, int plane, int regionId)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
		this.regionId = regionId;
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 0xFF) << 6) + y, plane);
	}
}
