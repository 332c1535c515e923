/*
 * Encodes each Zulrah phase as a form plus two Tile offsets. getZulrahPoint and toWorldPoint add
 * those offsets to a base point to give world tiles, and getAttackStyle derives the phase's attack
 * from its form. HostTest.as places the NPC with getZulrahPoint, and FightTest computes expected
 * stand tiles with toWorldPoint, both from ARENA. Changing an offset therefore moves both Zulrah
 * and the player's target tiles.
 */
package zulrah.tasks;

import net.runelite.api.coords.WorldPoint;

/**
 * The phases of PhaseTracker's route tree. A name gives Zulrah's form, where it surfaces and, last,
 * the player's stand tile; the Jad phases are the green form whose attacks alternate. Both tiles are
 * offsets from the arena point that PhaseTracker passes in.
 */
public enum ZulrahPhase
{
	INITIAL(ZulrahType.GREEN, Tile.CENTER, Tile.NE),
	GREEN_EAST_NE(ZulrahType.GREEN, Tile.EAST, Tile.NE),
	GREEN_EAST_E(ZulrahType.GREEN, Tile.EAST, Tile.E),
	GREEN_EAST_CE(ZulrahType.GREEN, Tile.EAST, Tile.CE),
	GREEN_CENTER_W(ZulrahType.GREEN, Tile.CENTER, Tile.W),
	GREEN_CENTER_E(ZulrahType.GREEN, Tile.CENTER, Tile.E),
	GREEN_WEST_W(ZulrahType.GREEN, Tile.WEST, Tile.W),
	GREEN_SOUTH_W(ZulrahType.GREEN, Tile.SOUTH, Tile.W),
	GREEN_SOUTH_E(ZulrahType.GREEN, Tile.SOUTH, Tile.E),
	MAGMA_CENTER_NE(ZulrahType.MAGMA, Tile.CENTER, Tile.NE),
	MAGMA_CENTER_NW(ZulrahType.MAGMA, Tile.CENTER, Tile.NW),
	MAGMA_CENTER_E(ZulrahType.MAGMA, Tile.CENTER, Tile.E),
	MAGMA_CENTER_W(ZulrahType.MAGMA, Tile.CENTER, Tile.W),
	TANZ_EAST_NE(ZulrahType.TANZ, Tile.EAST, Tile.NE),
	TANZ_EAST_E(ZulrahType.TANZ, Tile.EAST, Tile.E),
	TANZ_CENTER_NE(ZulrahType.TANZ, Tile.CENTER, Tile.NE),
	TANZ_CENTER_E(ZulrahType.TANZ, Tile.CENTER, Tile.E),
	TANZ_WEST_W(ZulrahType.TANZ, Tile.WEST, Tile.W),
	TANZ_SOUTH_C(ZulrahType.TANZ, Tile.SOUTH, Tile.C),
	TANZ_SOUTH_CW(ZulrahType.TANZ, Tile.SOUTH, Tile.CW),
	/**
	 * JAD_PHASE_E surfaces west and stands east; JAD_PHASE_W is its mirror.
	 */
	JAD_PHASE_E(ZulrahType.GREEN, Tile.WEST, Tile.E),
	JAD_PHASE_W(ZulrahType.GREEN, Tile.EAST, Tile.W);

	/**
	 * Offsets in tiles, dx east and dy north of the base, since WorldPoint.dx and dy add to x and
	 * y.
	 */
	private enum Tile
	{
		CENTER(0, 0),
		EAST(10, -2),
		WEST(-10, -2),
		SOUTH(0, -11),
		NE(6, 4),
		NW(-4, 4),
		E(6, -4),
		W(-4, -4),
		C(1, -6),
		CW(-2, -7),
		CE(4, -7);

		private final int dx;
		private final int dy;

		Tile(int dx, int dy)
		{
			this.dx = dx;
			this.dy = dy;
		}
	}

	private final ZulrahType type;
	private final Tile zulrahTile;
	private final Tile standTile;

	ZulrahPhase(ZulrahType type, Tile zulrahTile, Tile standTile)
	{
		this.type = type;
		this.zulrahTile = zulrahTile;
		this.standTile = standTile;
	}

	public ZulrahType getType()
	{
		return type;
	}

	public AttackStyle getAttackStyle()
	{
		// Taken straight from ZulrahType: GREEN gives RANGED, MAGMA MELEE and TANZ MAGIC.
		return type.getAttackStyle();
	}

	// The Jad phases: their attack style follows the projectiles, not the form
	public boolean isInvalid()
	{
		// Only the two Jad constants return true; every other phase uses its form's fixed style.
		return this == JAD_PHASE_E || this == JAD_PHASE_W;
	}

	// Where Zulrah surfaces in this phase
	public WorldPoint getZulrahPoint(WorldPoint base)
	{
		// Example: from ARENA (2268, 3068, 0), EAST (10, -2) puts Zulrah at (2278, 3066, 0).
		return base.dx(zulrahTile.dx).dy(zulrahTile.dy);
	}

	// The player's stand tile in this phase
	public WorldPoint toWorldPoint(WorldPoint base)
	{
		// Example: NE (6, 4) from ARENA gives (2274, 3072, 0); JAD_PHASE_W's W (-4, -4) gives
		// (2264, 3064, 0), 10 tiles west and 8 tiles south of it.
		return base.dx(standTile.dx).dy(standTile.dy);
	}
}
