package net.runelite.client.plugins.squire.equipment;

/**
 * Stand-in for the client's saved gear set: the item ids it holds.
 */
public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
