package net.unethicalite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's scene coordinate: tiles counted from the scene's south-west corner.
 */
public class ScenePoint
{
	private final int x;
	private final int y;

	public ScenePoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public static ScenePoint fromWorld(WorldPoint point)
	{
		Client client = Static.getClient();
		return new ScenePoint(point.getX() - client.baseX, point.getY() - client.baseY);
	}
}
