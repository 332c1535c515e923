package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;

import net.unethicalite.api.items.Inventory;

/**
 * Stand-in for the client's bank loadout: how many of each item the inventory should hold.
 */
public class BankLoadout
{
	private final Map<Integer, Integer> quantities;

	public BankLoadout(Map<Integer, Integer> quantities)
	{
		this.quantities = quantities;
	}

	public Map<Integer, Integer> getQuantities()
	{
		return quantities;
	}

	public int missing(int id)
	{
		return Math.max(0, quantities.get(id) - Inventory.getCount(item -> item.getId() == id));
	}

	public boolean needsToBank()
	{
		return quantities.keySet().stream().anyMatch(id -> missing(id) > 0);
	}
}
