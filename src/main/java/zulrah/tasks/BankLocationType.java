/*
 * Pairs each restock bank with the map region ids it spans and a BankLocation whose area
 * walkToBank paths to.
 */
package zulrah.tasks;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * The bank the plug-in restocks at: the map regions it lies in and the way to it.
 */
public enum BankLocationType
{
	/**
	 * Ferox Enclave spans two regions, so a membership check has to look at every id in the list,
	 * not just the first.
	 */
	FEROX_ENCLAVE(List.of(12344, 12600), BankLocation.FEROX_ENCLAVE_BANK),
	CASTLE_WARS(List.of(9776), BankLocation.CASTLE_WARS_BANK);

	private final List<Integer> regionIds;
	private final BankLocation bank;

	BankLocationType(List<Integer> regionIds, BankLocation bank)
	{
		this.regionIds = regionIds;
		this.bank = bank;
	}

	public List<Integer> getRegionIds()
	{
		return regionIds;
	}

	// Walks toward the bank; true while on the way
	public BooleanSupplier walkToBank()
	{
		return () ->
		{
			// Issues a walk only when Movement.shouldWalk allows it. The supplier returns true
			// whether or not a step was issued, so it never signals arrival itself.
			if (Movement.shouldWalk())
			{
				Movement.walkTo(bank.getArea());
			}
			return true;
		};
	}
}
