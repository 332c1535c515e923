package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Stand-in for the client's overlay: something drawn over the game.
 */
public abstract class Overlay
{
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
	private OverlayLayer layer = OverlayLayer.ABOVE_WIDGETS;
	private OverlayPriority priority = OverlayPriority.LOW;

	public abstract Dimension render(Graphics2D graphics);

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}
}
