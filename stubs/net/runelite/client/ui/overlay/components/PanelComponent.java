package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's panel: its rows drawn one under another on a dark box.
 */
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width - border.x - border.width;
		// Each child counts as one font line here, whatever it draws; the client's panel measures
		// its children instead.
		int height = children.size() * graphics.getFontMetrics().getHeight() + border.y + border.height;
		graphics.setColor(new Color(0, 0, 0, 156));
		graphics.fillRect(0, 0, preferredSize.width, height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += child.render(graphics, border.x, y, width);
		}
		return new Dimension(preferredSize.width, height);
	}
}
