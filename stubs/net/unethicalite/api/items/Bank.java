package net.unethicalite.api.items;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's bank: whether it is open is a plain field; opening the nearest bank,
 * which works when its area lies in the loaded scene, withdrawing and closing are written to the
 * action log.
 */
public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static boolean open()
	{
		BankLocation nearest = BankLocation.getNearest();
		WorldArea area = nearest == null ? null : nearest.getArea();
		if (area == null || LocalPoint.fromWorld(Static.getClient(), area.toWorldPoint()) == null)
		{
			return false;
		}
		Static.getClient().act("open bank " + nearest);
		return true;
	}

	public static void close()
	{
		Static.getClient().act("close bank");
	}

	/**
	 * Mode is ignored and only ITEM exists; the client's bank can also withdraw noted items.
	 */
	public static void withdraw(int id, int quantity, WithdrawMode mode)
	{
		Static.getClient().act("withdraw item " + id + " x" + quantity);
	}
}
