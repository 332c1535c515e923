package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Stand-in for the client's drawing helpers.
 */
public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color)
	{
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(shape);
		graphics.setColor(color);
		graphics.setStroke(new BasicStroke(2));
		// The 2-pixel stroke stays set on the graphics afterwards here, while RuneLite's helper
		// restores the previous stroke.
		graphics.draw(shape);
	}
}
