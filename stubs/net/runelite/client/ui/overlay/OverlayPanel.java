package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Stand-in for the client's panel overlay: draws its panel, then empties it for the next frame.
 */
public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Dimension dimension = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return dimension;
	}
}
