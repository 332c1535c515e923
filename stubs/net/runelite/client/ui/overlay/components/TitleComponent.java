package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

/**
 * Stand-in for the client's panel title.
 */
@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;

	@Override
	public int render(Graphics2D graphics, int x, int y, int width)
	{
		String line = Objects.toString(text, "");
		int height = graphics.getFontMetrics().getHeight();
		graphics.setColor(color);
		graphics.drawString(line, x + (width - graphics.getFontMetrics().stringWidth(line)) / 2, y + height);
		return height;
	}
}
