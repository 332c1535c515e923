package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's prayers: the prayers on are a plain set; a toggle flips one and is
 * written to the action log.
 */
public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().prayers.isEmpty();
	}

	public static void toggle(Prayer prayer)
	{
		Client client = Static.getClient();
		if (!client.prayers.remove(prayer))
		{
			client.prayers.add(prayer);
		}
		client.act("toggle prayer " + prayer);
	}

	public static void disableAll()
	{
		Static.getClient().prayers.clear();
		Static.getClient().act("disable all prayers");
	}
}
