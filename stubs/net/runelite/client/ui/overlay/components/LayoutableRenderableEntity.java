package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/**
 * Stand-in for the client's panel row.
 */
public interface LayoutableRenderableEntity
{
	// Draws the row with its top at y, within the given width; returns the row's height
	int render(Graphics2D graphics, int x, int y, int width);
}
