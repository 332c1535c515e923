package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Stand-in for the client's list of banks, each with its area.
 */
public enum BankLocation
{
	/**
	 * Only three banks here; the client's own list holds many more.
	 */
	LUMBRIDGE_BANK(new WorldArea(3207, 3215, 4, 8, 0)),
	CASTLE_WARS_BANK(new WorldArea(2442, 3082, 3, 3, 0)),
	FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 6, 6, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearest()
	{
		WorldPoint local = Players.getLocal().getWorldLocation();
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.area.toWorldPoint().distanceTo2D(local)))
			.orElse(null);
	}
}
