package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.runelite.api.Actor;
import net.runelite.api.Client;

/**
 * Stand-in for the client's world coordinate. The stand-in's instances lie at their template's
 * coordinates, so the instance mappings give the point itself.
 */
public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
	{
		// The client is not read here; the library maps the point through the instance's template
		// chunks, which can give several points or none.
		return List.of(point);
	}

	public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
	{
		return new WorldPoint(client.baseX + point.getSceneX(), client.baseY + point.getSceneY(), client.getPlane());
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
