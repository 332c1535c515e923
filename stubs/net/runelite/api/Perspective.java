package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * Stand-in for the client's projection: the scene is seen from above, one tile to
 * {@link #TILE_PIXELS} pixels, north up.
 */
public class Perspective
{
	public static final int TILE_PIXELS = 8;
	public static final int SCENE_SIZE = 104;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = point.getSceneX() * TILE_PIXELS;
		int y = (SCENE_SIZE - 1 - point.getSceneY()) * TILE_PIXELS;
		// Never null, unlike the client's, which gives null off-canvas.
		return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x}, new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
	}
}
