/*
 * Follows Zulrah through a fixed tree of phases and gives the rest of the plugin the current
 * phase, an arena anchor point and a few counters. A spawn starts tracking at the route root. Each
 * game tick refreshes the anchor and moves to a sibling phase when Zulrah's id or tile no longer
 * match. The emerge animation moves to the first child, and a despawn clears the tracking. Phase
 * positions are always worked out relative to lastPosition.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class PhaseTracker
{
	/**
	 * Route tree shared by every instance; addChild returns the node it creates, so each chain is
	 * a linear path and only a node given several addChild calls is a branch point.
	 */
	private static final NodeHolder routeRoot;
	static
	{
		TreeNode root = new TreeNode(ZulrahPhase.INITIAL, null);

		root.addChild(ZulrahPhase.GREEN_EAST_NE)
			.addChild(ZulrahPhase.MAGMA_CENTER_NW)
			.addChild(ZulrahPhase.TANZ_WEST_W)
			.addChild(ZulrahPhase.GREEN_SOUTH_W)
			.addChild(ZulrahPhase.TANZ_EAST_E)
			.addChild(ZulrahPhase.GREEN_CENTER_W)
			.addChild(ZulrahPhase.GREEN_WEST_W)
			.addChild(ZulrahPhase.TANZ_CENTER_E)
			.addChild(ZulrahPhase.JAD_PHASE_E)
			.addChild(ZulrahPhase.TANZ_CENTER_NE);

		root.addChild(ZulrahPhase.TANZ_EAST_NE)
			.addChild(ZulrahPhase.GREEN_SOUTH_W)
			.addChild(ZulrahPhase.TANZ_WEST_W)
			.addChild(ZulrahPhase.MAGMA_CENTER_E)
			.addChild(ZulrahPhase.GREEN_EAST_E)
			.addChild(ZulrahPhase.GREEN_SOUTH_W)
			.addChild(ZulrahPhase.TANZ_WEST_W)
			.addChild(ZulrahPhase.GREEN_CENTER_E)
			.addChild(ZulrahPhase.TANZ_CENTER_E)
			.addChild(ZulrahPhase.JAD_PHASE_E)
			.addChild(ZulrahPhase.TANZ_CENTER_NE);

		// Kept so its TANZ_CENTER_E node can take the two alternative continuations added next.
		TreeNode melee = root.addChild(ZulrahPhase.MAGMA_CENTER_NE)
			.addChild(ZulrahPhase.TANZ_CENTER_E);

		melee.addChild(ZulrahPhase.GREEN_SOUTH_W)
			.addChild(ZulrahPhase.MAGMA_CENTER_W)
			.addChild(ZulrahPhase.TANZ_WEST_W)
			.addChild(ZulrahPhase.GREEN_SOUTH_E)
			.addChild(ZulrahPhase.TANZ_SOUTH_CW)
			.addChild(ZulrahPhase.JAD_PHASE_W)
			.addChild(ZulrahPhase.MAGMA_CENTER_NE);
		melee.addChild(ZulrahPhase.GREEN_WEST_W)
			.addChild(ZulrahPhase.TANZ_SOUTH_C)
			.addChild(ZulrahPhase.MAGMA_CENTER_W)
			.addChild(ZulrahPhase.GREEN_EAST_CE)
			.addChild(ZulrahPhase.TANZ_SOUTH_CW)
			.addChild(ZulrahPhase.JAD_PHASE_W)
			.addChild(ZulrahPhase.MAGMA_CENTER_NE);

		routeRoot = new NodeHolder(root);
	}

	public static final int EMERGE_ANIMATION = 5072;
	public static final int SUBMERGE_ANIMATION = 5073;

	/**
	 * Template point whose nearest instanced copy becomes the anchor that phase positions are
	 * offset from.
	 */
	private static final RegionPoint arenaRegion = new RegionPoint(28, 60, 0, 9007);

	@Inject
	private SquireZulrah plugin;

	@Getter
	private NPC zulrah;
	@Getter
	private WorldPoint lastPosition;
	@Getter
	private int despawnCount;
	@Getter
	private int projectileCount;
	/**
	 * Null before a spawn and after a despawn or reset; isFlipped and TileOverlay expect it to be
	 * set.
	 */
	@Getter
	private TreeNode currentPhase;
	/**
	 * Client tick count at the latest submerge; 0 until the first one.
	 */
	@Getter
	private int lastAnimationTick;

	/**
	 * True only when the current phase is MAGMA_CENTER_NW or MAGMA_CENTER_NE, since the negated
	 * condition holds exactly when the value differs from both.
	 */
	public boolean isFlipped()
	{
		return !(notSame(currentPhase.getValue(), ZulrahPhase.MAGMA_CENTER_NW) && !isSame(currentPhase.getValue(), ZulrahPhase.MAGMA_CENTER_NE));
	}

	/**
	 * Emerge always advances to the first child, so at a branch this handler moves to the sibling
	 * Zulrah actually used. Example: after TANZ_CENTER_E the emerge picks GREEN_SOUTH_W, and if
	 * Zulrah's id and tile match GREEN_WEST_W instead, that node is taken here.
	 */
	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (isNull(zulrah))
		{
			return;
		}

		lastPosition = nearestArenaPoint();

		// The phase stands only if both the NPC id and the tile match; a match on just one falls
		// through to the sibling search.
		if (!notEquals(currentPhase.getValue().getType().getNpcId(), zulrah.getId())
			&& notZero(currentPhase.getValue().getZulrahPoint(lastPosition).equals(zulrah.getWorldLocation()) ? 1 : 0))
		{
			return;
		}

		// The current phase does not match; look for a sibling phase that does
		TreeNode parent = currentPhase.getParent();

		if (isNull(parent))
		{
			return;
		}

		// The siblings include the current phase itself; the first child matching both id and tile
		// wins, and if none matches the phase is kept.
		for (TreeNode child : new ArrayList<>(parent.getChildren()))
		{
			if (notZero(child.getValue().getZulrahPoint(lastPosition).equals(zulrah.getWorldLocation()) ? 1 : 0)
				&& isEqual(child.getValue().getType().getNpcId(), zulrah.getId()))
			{
				currentPhase = child;
				return;
			}
		}
	}

	public int getDespawnCount()
	{
		return despawnCount;
	}

	// Closest instanced copy of the arena point on the client's plane
	private WorldPoint nearestArenaPoint()
	{
		Client client = Static.getClient();

		// Gives null when no copy lies on the current plane, which leaves TileOverlay with nothing
		// to draw.
		return WorldPoint.toLocalInstance(client, arenaRegion.toWorld())
			.stream()
			.filter((worldPoint) ->
				worldPoint.getPlane() == client.getPlane()
			)
			.min(Comparator.comparingInt((worldPoint) ->
				worldPoint.distanceTo(Players.getLocal())
			)).orElse(null);
	}

	/**
	 * Only the tracked NPC's animations count: submerge records the tick and zeroes
	 * projectileCount, emerge may advance the route, and any other animation is ignored.
	 */
	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		Actor actor = event.getActor();

		if (notSame(actor, zulrah))
		{
			return;
		}

		int anim = actor.getAnimation();

		if (notEquals(anim, EMERGE_ANIMATION))
		{
			if (isEqual(anim, SUBMERGE_ANIMATION))
			{
				lastAnimationTick = Static.getClient().getTickCount();
				projectileCount = 0;
			}

			return;
		}

		// Advance to the next phase, restarting the route after its last phase
		if (notZero(currentPhase.getValue().getZulrahPoint(lastPosition).equals(zulrah.getWorldLocation()) ? 1 : 0)
			&& !notEquals(currentPhase.getValue().getType().getNpcId(), zulrah.getId()))
		{
			// The route advances only while the current phase still matches, so a stale phase
			// waits for onGameTick to correct it first.
			List<TreeNode> children = currentPhase.getChildren();

			if (notZero(children.isEmpty() ? 1 : 0))
			{
				currentPhase = routeRoot.getNode();
			}
			else
			{
				currentPhase = children.get(0);
			}
		}
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned event)
	{
		if (notSame(event.getNpc(), zulrah))
		{
			return;
		}

		// Counts kills until reset(); clearing the NPC afterwards makes onGameTick return early.
		despawnCount += 1;

		plugin.setLootReceived(true);

		zulrah = null;
		lastPosition = null;
		currentPhase = null;
	}

	/**
	 * The player's tile is a provisional anchor until the next tick replaces it with the arena
	 * point.
	 */
	public void resetPhase()
	{
		currentPhase = routeRoot.getNode();
		lastPosition = Players.getLocal().getWorldLocation();
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned event)
	{
		NPC npc = event.getNpc();

		if (isZero(npc.getName().equals("") ? 1 : 0))
		{
			return;
		}

		// An NPC that passes the name check replaces any tracked one and restarts the route from
		// the root.
		zulrah = npc;
		currentPhase = routeRoot.getNode();
		lastPosition = Players.getLocal().getWorldLocation();
	}

	public NPC getZulrah()
	{
		return zulrah;
	}

	public WorldPoint getLastPosition()
	{
		return lastPosition;
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		Projectile projectile = event.getProjectile();

		// Counts these projectiles since the last SUBMERGE_ANIMATION
		if (isEqual(projectile.getId(), PrayerHandlerTask.MAGIC_PROJECTILE_ID))
		{
			projectileCount += 1;
		}
		else
		{
			if (isEqual(projectile.getId(), PrayerHandlerTask.MISSILE_PROJECTILE_ID))
			{
				projectileCount += 1;
			}
		}
	}

	/**
	 * Clears the same fields as a despawn and also zeroes despawnCount; projectileCount and
	 * lastAnimationTick keep their values.
	 */
	public void reset()
	{
		zulrah = null;
		lastPosition = null;
		currentPhase = null;
		despawnCount = 0;
	}

	private static boolean notZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean notEquals(int first, int second)
	{
		return first != second;
	}

	private static boolean isEqual(int first, int second)
	{
		return first == second;
	}

	private static boolean notSame(Object first, Object second)
	{
		return first != second;
	}

	private static boolean isSame(Object first, Object second)
	{
		return first == second;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}
}
