package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

/**
 * Stand-in for the client's loadout withdrawal: while the bank is closed it opens it and answers
 * whether that worked; once it is open it withdraws what the inventory lacks.
 */
public class BankLoadouts
{
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		if (!Bank.isOpen())
		{
			return Bank.open();
		}
		loadout.getQuantities().keySet().stream()
			.filter(id -> loadout.missing(id) > 0)
			.forEach(id -> Bank.withdraw(id, loadout.missing(id), Bank.WithdrawMode.ITEM));
		return true;
	}
}
