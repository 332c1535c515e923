package net.runelite.api;

/**
 * Stand-in for the client's equipment slots.
 */
public enum EquipmentInventorySlot
{
	WEAPON,
	RING
}
