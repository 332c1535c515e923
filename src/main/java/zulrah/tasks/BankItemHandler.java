/*
 * Each constant pairs an item name prefix with a consumer that performs the item's menu action by
 * its text, "Rub" for the ring and "Break" for the tablet.
 */
package zulrah.tasks;

import java.util.function.Consumer;

import net.runelite.api.Item;

/**
 * The item TeleportOutTask teleports to the bank with: its name prefix and how it is used.
 */
public enum BankItemHandler
{
	RING_OF_DUELING("Ring of dueling", item -> item.interact("Rub")),
	TELEPORT_TO_HOUSE("Teleport to house", item -> item.interact("Break"));

	private final String prefix;
	private final Consumer<Item> action;

	BankItemHandler(String prefix, Consumer<Item> action)
	{
		this.prefix = prefix;
		this.action = action;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public Consumer<Item> getAction()
	{
		return action;
	}
}
