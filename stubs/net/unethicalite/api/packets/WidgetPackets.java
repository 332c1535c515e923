package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's widget clicks: a click is written to the action log, and a click on a
 * prayer's widget flips that prayer.
 */
public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Client client = Static.getClient();
		client.act("click widget " + (widget.getId() >> 16) + ":" + (widget.getId() & 0xFFFF));
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().getId() == widget.getId() && !client.prayers.remove(prayer))
			{
				client.prayers.add(prayer);
			}
		}
	}
}
