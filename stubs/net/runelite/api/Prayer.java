package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

/**
 * Stand-in for the client's prayers, each with its widget in the prayer book.
 */
public enum Prayer
{
	PROTECT_ITEM(13),
	PROTECT_FROM_MAGIC(21),
	PROTECT_FROM_MISSILES(22),
	PROTECT_FROM_MELEE(23),
	EAGLE_EYE(27),
	MYSTIC_MIGHT(28),
	RIGOUR(35),
	AUGURY(36);

	private final WidgetInfo widgetInfo;

	Prayer(int child)
	{
		this.widgetInfo = new WidgetInfo(541, child);
	}

	public WidgetInfo getWidgetInfo()
	{
		return widgetInfo;
	}
}
