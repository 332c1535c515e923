package net.runelite.api.coords;

/**
 * Stand-in for the client's rectangle of world tiles.
 */
public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains2D(WorldPoint point)
	{
		return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
	}

	public WorldPoint toWorldPoint()
	{
		return new WorldPoint(x, y, plane);
	}

	@Override
	public String toString()
	{
		return "area " + toWorldPoint() + " " + width + "x" + height;
	}
}
