package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

/**
 * Stand-in for the client's panel line: text on the left and on the right.
 */
@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public int render(Graphics2D graphics, int x, int y, int width)
	{
		String rightText = Objects.toString(right, "");
		int height = graphics.getFontMetrics().getHeight();
		// White and unwrapped here; the client's colours each side and wraps.
		graphics.setColor(Color.WHITE);
		graphics.drawString(Objects.toString(left, ""), x, y + height);
		graphics.drawString(rightText, x + width - graphics.getFontMetrics().stringWidth(rightText), y + height);
		return height;
	}
}
