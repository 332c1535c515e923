package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Perspective;

/**
 * Stand-in for the client's scene-local coordinate: 128 units a tile, counted from the scene's
 * south-west corner.
 */
public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getSceneX()
	{
		return x >> 7;
	}

	public int getSceneY()
	{
		return y >> 7;
	}

	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		int sceneX = point.getX() - client.baseX;
		int sceneY = point.getY() - client.baseY;
		if (point.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0
			|| sceneX >= Perspective.SCENE_SIZE || sceneY >= Perspective.SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
	}
}
