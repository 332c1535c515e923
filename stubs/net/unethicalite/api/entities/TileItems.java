package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's ground item queries.
 */
public class TileItems
{
	public static List<TileItem> getAll()
	{
		return new ArrayList<>(Static.getClient().groundItems);
	}
}
