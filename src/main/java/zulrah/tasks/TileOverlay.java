/*
 * Draws two tile outlines over the scene while Zulrah is tracked in an instance: the arena anchor
 * from PhaseTracker in blue and the tile worked out from the current phase in green. Each frame it
 * only reads PhaseTracker and the plugin's paint flag.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

public class TileOverlay extends Overlay
{
	private final Client client;
	private final SquireZulrah zulrahPlugin;
	private final PhaseTracker phaseTracker;

	@Inject
	public TileOverlay(Client client, SquireZulrah zulrahPlugin, PhaseTracker phaseTracker)
	{
		this.client = client;
		this.zulrahPlugin = zulrahPlugin;
		this.phaseTracker = phaseTracker;

		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Nothing is drawn when painting is disabled, outside an instance, or before PhaseTracker
		// has an anchor.
		if (notZero(zulrahPlugin.isPaintDisabled() ? 1 : 0))
		{
			return null;
		}

		if (zero(client.isInInstancedRegion() ? 1 : 0))
		{
			return null;
		}

		WorldPoint pos = phaseTracker.getLastPosition();

		if (isNull(pos))
		{
			return null;
		}

		// The stand tile is the current phase's point offset from the anchor; fromWorld gives null
		// for a point outside the loaded scene, and a tile is drawn only when both local points
		// and its own polygon exist.
		LocalPoint standPoint = LocalPoint.fromWorld(client, phaseTracker.getCurrentPhase().getValue().toWorldPoint(pos));

		LocalPoint arenaPoint = LocalPoint.fromWorld(client, phaseTracker.getLastPosition());

		if (notNull(arenaPoint) && !isNull(standPoint))
		{
			Polygon standTile = Perspective.getCanvasTilePoly(client, standPoint);
			Polygon arenaTile = Perspective.getCanvasTilePoly(client, arenaPoint);

			if (notNull(arenaTile))
			{
				OverlayUtil.renderPolygon(graphics, arenaTile, Color.BLUE);
			}
			if (notNull(standTile))
			{
				OverlayUtil.renderPolygon(graphics, standTile, Color.GREEN);
			}
		}

		// A dynamic overlay drawn straight onto the scene reports no size.
		return null;
	}

	private static boolean zero(int value)
	{
		return value == 0;
	}

	private static boolean notZero(int value)
	{
		return value != 0;
	}

	private static boolean notNull(Object value)
	{
		return value != null;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}
}
