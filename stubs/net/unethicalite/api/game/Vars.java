package net.unethicalite.api.game;

import net.unethicalite.client.Static;

/**
 * Stand-in for the client's varbit reads.
 */
public class Vars
{
	public static int getBit(int id)
	{
		return Static.getClient().varbits.getOrDefault(id, 0);
	}
}
