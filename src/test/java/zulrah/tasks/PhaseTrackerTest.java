package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zulrah.tasks.ZulrahPhase.*;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.events.NpcLootReceived;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PhaseTrackerTest extends HostTest
{
	@BeforeEach
	void spawn()
	{
		fight();
	}

	@Test
	void tracksZulrahFromSpawnThroughItsPhasesToTheKillAndTheDeathMessage()
	{
		assertSame(zulrah, tracker.getZulrah());
		assertPhase(INITIAL);
		tick();
		assertEquals(ARENA, tracker.getLastPosition());
		animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
		assertPhase(GREEN_EAST_NE);
		as(TANZ_EAST_NE);
		tick();
		assertPhase(TANZ_EAST_NE);

		for (int id : new int[]{1044, 1046, 1045})
		{
			post(new ProjectileSpawned(new Projectile(id)));
		}
		assertEquals(2, tracker.getProjectileCount());
		animate(zulrah, PhaseTracker.SUBMERGE_ANIMATION);
		assertEquals(0, tracker.getProjectileCount());
		assertEquals(client.tickCount, tracker.getLastAnimationTick());

		post(new NpcDespawned(zulrah));
		assertEquals(1, tracker.getDespawnCount());
		assertTrue(plugin.isLootReceived());
		assertNull(tracker.getZulrah());
		assertNull(tracker.getCurrentPhase());
		plugin.setLootReceived(false);
		post(new NpcLootReceived());
		assertTrue(plugin.isLootReceived());

		post(new ChatMessage(ChatMessageType.PUBLICCHAT, ""));
		post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "x"));
		assertEquals(ZulrahState.DONE, plugin.getState());
		post(new ChatMessage(ChatMessageType.GAMEMESSAGE, ""));
		assertEquals(ZulrahState.BANKING, plugin.getState());
		assertEquals(1, plugin.getChatCount());
	}

	@Test
	void followsEveryBranchOfTheRouteAndRestartsAtTheRootAfterItsLastPhase()
	{
		List<List<ZulrahPhase>> routes = List.of(
			List.of(INITIAL, GREEN_EAST_NE, MAGMA_CENTER_NW, TANZ_WEST_W, GREEN_SOUTH_W, TANZ_EAST_E, GREEN_CENTER_W,
				GREEN_WEST_W, TANZ_CENTER_E, JAD_PHASE_E, TANZ_CENTER_NE),
			List.of(INITIAL, TANZ_EAST_NE, GREEN_SOUTH_W, TANZ_WEST_W, MAGMA_CENTER_E, GREEN_EAST_E, GREEN_SOUTH_W,
				TANZ_WEST_W, GREEN_CENTER_E, TANZ_CENTER_E, JAD_PHASE_E, TANZ_CENTER_NE),
			List.of(INITIAL, MAGMA_CENTER_NE, TANZ_CENTER_E, GREEN_SOUTH_W, MAGMA_CENTER_W, TANZ_WEST_W, GREEN_SOUTH_E,
				TANZ_SOUTH_CW, JAD_PHASE_W, MAGMA_CENTER_NE),
			List.of(INITIAL, MAGMA_CENTER_NE, TANZ_CENTER_E, GREEN_WEST_W, TANZ_SOUTH_C, MAGMA_CENTER_W, GREEN_EAST_CE,
				TANZ_SOUTH_CW, JAD_PHASE_W, MAGMA_CENTER_NE));
		for (List<ZulrahPhase> route : routes)
		{
			for (ZulrahPhase phase : route)
			{
				// The tick finds the phase, the emerge moves on
				as(phase);
				tick();
				assertPhase(phase);
				animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
			}
			assertPhase(INITIAL);
		}
	}

	@Test
	void aSurfacingThatMatchesNoPhaseLeavesThePhase()
	{
		tick();
		// At the root there is no sibling to switch to
		as(TANZ_EAST_NE);
		tick();
		assertPhase(INITIAL);
		// The emerge moves on only with Zulrah both where and as the phase says
		zulrah.worldLocation = INITIAL.getZulrahPoint(ARENA);
		animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
		as(GREEN_EAST_NE);
		animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
		as(INITIAL);
		animate(zulrah, 5071);
		assertPhase(INITIAL);
		animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
		assertPhase(GREEN_EAST_NE);
		// No sibling of GREEN_EAST_NE surfaces green in the west
		as(JAD_PHASE_E);
		tick();
		assertPhase(GREEN_EAST_NE);
	}

	@Test
	void otherNpcsEventsAreIgnored()
	{
		tick();
		// Another NPC, even of Zulrah's form and on its spot
		NPC other = new NPC(INITIAL.getType().getNpcId(), "Other", INITIAL.getZulrahPoint(ARENA));
		post(new NpcSpawned(other));
		assertSame(zulrah, tracker.getZulrah());
		animate(other, PhaseTracker.EMERGE_ANIMATION);
		assertPhase(INITIAL);
		post(new ProjectileSpawned(new Projectile(1044)));
		animate(other, PhaseTracker.SUBMERGE_ANIMATION);
		assertEquals(1, tracker.getProjectileCount());
		assertEquals(0, tracker.getLastAnimationTick());
		post(new NpcDespawned(other));
		assertEquals(0, tracker.getDespawnCount());
		assertFalse(plugin.isLootReceived());
		assertSame(zulrah, tracker.getZulrah());
	}

	private void assertPhase(ZulrahPhase phase)
	{
		assertSame(phase, tracker.getCurrentPhase().getValue());
	}
}
