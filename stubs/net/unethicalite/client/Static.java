package net.unethicalite.client;

import net.runelite.api.Client;

/**
 * Stand-in for the client's static access to the game client; the host's part sets it.
 */
public class Static
{
	private static Client client;

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
