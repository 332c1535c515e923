package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's worn equipment queries.
 */
public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}

	public static Item getFirst(int id)
	{
		return Static.getClient().equipment.values().stream().filter(item -> item.getId() == id).findFirst().orElse(null);
	}

	public static boolean contains(int id)
	{
		return getFirst(id) != null;
	}
}
