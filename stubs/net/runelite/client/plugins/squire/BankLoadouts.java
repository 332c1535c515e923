package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

/**
 * Stand-in for the client's loadout withdrawal: withdraws what the inventory lacks while the bank is
 * open.
 */
public class BankLoadouts
{
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		if (!Bank.isOpen())
		{
			return false;
		}
		loadout.getQuantities().keySet().stream()
			.filter(id -> loadout.missing(id) > 0)
			.forEach(id -> Bank.withdraw(id, loadout.missing(id), Bank.WithdrawMode.ITEM));
		return true;
	}
}
