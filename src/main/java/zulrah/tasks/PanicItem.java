/*
 * Each constant gives an item id, whether the item has its own actions, and the action names.
 * FightTest shows the seed pod used before a house tablet that was carried first. It also shows a
 * ring of dueling used through its own action whether worn or carried.
 */
package zulrah.tasks;

/**
 * The items PanicTeleportTask teleports out with, in the order it tries them.
 */
public enum PanicItem
{
	ROYAL_SEED_POD(19564, false, "Commune"),
	RING_OF_DUELING(2552, true, "Ferox Enclave"),
	TELEPORT_TO_HOUSE(8013, false, "Break");

	private final int itemId;
	private final boolean customActions;
	private final String[] actions;

	PanicItem(int itemId, boolean customActions, String... actions)
	{
		this.itemId = itemId;
		this.customActions = customActions;
		this.actions = actions;
	}

	public int getItemId()
	{
		return itemId;
	}

	// Worn, the item teleports with its own actions; carried, through its menu
	public boolean hasCustomActions()
	{
		return customActions;
	}

	public String[] getActions()
	{
		return actions;
	}
}
