/*
 * Fight-phase tests: each starts in Zulrah's instance with an empty inventory and run on, then
 * drives phases, projectiles, animations and health through HostTest and reads the action log.
 * System.err is captured for each test, so a test can see which task's failure the loop reported,
 * and it is restored afterwards. Helpers surface phases, fire projectiles and set health. Others
 * filter the log down to prayers turned on, attacks, moves or item ids used.
 */
package zulrah.tasks;

import static java.util.stream.Collectors.toList;
import static net.runelite.api.Prayer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zulrah.tasks.ZulrahPhase.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FightTest extends HostTest
{
	// Surfacings from the first phase down to the west Jad phase
	private static final ZulrahPhase[] TO_WEST_JAD = {MAGMA_CENTER_NE, TANZ_CENTER_E, GREEN_SOUTH_W, MAGMA_CENTER_W,
		TANZ_WEST_W, GREEN_SOUTH_E, TANZ_SOUTH_CW, JAD_PHASE_W};

	/**
	 * Receives everything written to System.err during a test; reset clears it between checks.
	 */
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	/**
	 * The original stream, put back by restore so that later tests print normally.
	 */
	private PrintStream stderr;

	// The host's fight with no supplies and run on; the loop's reports kept
	@BeforeEach
	void spawn()
	{
		fight();
		client.inventory.clear();
		client.runEnabled = true;
		stderr = System.err;
		// Autoflush makes each report visible in err as soon as it is printed.
		System.setErr(new PrintStream(err, true));
	}

	@AfterEach
	void restore()
	{
		System.setErr(stderr);
	}

	@Test
	void prayersProtectFromThePhaseOrTheLastJadProjectileWithTheRangePrayerWhenNoWeaponIsWorn()
	{
		set("rangePrayer", RangePrayer.RIGOUR);
		// From no prayers, one click each turns the protection prayer and RIGOUR on.
		assertEquals(List.of("click widget 541:22", "click widget 541:35"), tick());
		// Both on: each is flicked off and on again
		assertEquals(List.of("click widget 541:22", "click widget 541:35", "click widget 541:22", "click widget 541:35"), tick());
		// After the flick both prayers are still on.
		assertEquals(EnumSet.of(PROTECT_FROM_MISSILES, RIGOUR), client.prayers);
		// Outside a Jad phase a projectile changes nothing
		projectile(1044, 1);
		// prayed clears the prayers first, so it shows only what a single tick turns on.
		assertEquals(EnumSet.of(PROTECT_FROM_MISSILES, RIGOUR), prayed());
		surface(MAGMA_CENTER_NE);
		// The melee form swaps the protection prayer; the offensive prayer stays RIGOUR.
		assertEquals(EnumSet.of(PROTECT_FROM_MELEE, RIGOUR), prayed());
		surface(TANZ_CENTER_E);
		assertEquals(EnumSet.of(PROTECT_FROM_MAGIC, RIGOUR), prayed());

		// The west Jad phase: the green form's prayer until a projectile asks for another
		surface(Arrays.copyOfRange(TO_WEST_JAD, 2, 8));
		assertEquals(EnumSet.of(PROTECT_FROM_MISSILES, RIGOUR), prayed());
		projectile(1044, 1);
		// Per these assertions, projectile 1044 calls for magic protection and 1046 for missile
		// protection.
		assertEquals(EnumSet.of(PROTECT_FROM_MAGIC, RIGOUR), prayed());
		projectile(1046, 1);
		assertEquals(EnumSet.of(PROTECT_FROM_MISSILES, RIGOUR), prayed());

		// The ranged weapon names are a hidden string that fails to decode: with any weapon worn the task throws
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		assertEquals(EnumSet.noneOf(Prayer.class), prayed());
		assertTrue(err.toString().contains("PrayerHandlerTask failed: java.lang.NullPointerException"));
	}

	@Test
	void attacksZulrahUnlessItJustDivedOrSurfacesOrThePlayerIsBusy()
	{
		// The task looks Zulrah up by a hidden name, not the tracker's: the NPC so named lies on Zulrah's spot
		NPC target = new NPC(2042, null, zulrah.getWorldLocation());
		// The NPC has id 2042, matching the attack line that attacks() looks for.
		client.npcs.add(target);
		// The first tick lies within a tick of the last dive (none: tick 0)
		assertFalse(attacks());
		// One tick later the wait has passed and the attack goes ahead.
		assertTrue(attacks());
		// A submerge animation restarts the one-tick wait.
		animate(zulrah, PhaseTracker.SUBMERGE_ANIMATION);
		assertFalse(attacks());
		assertTrue(attacks());

		// Emerging, being dead, or already being the player's target each block the attack for
		// that tick.
		target.animation = PhaseTracker.EMERGE_ANIMATION;
		assertFalse(attacks());
		target.animation = -1;
		target.dead = true;
		assertFalse(attacks());
		target.dead = false;
		client.localPlayer.interacting = target;
		assertFalse(attacks());
		client.localPlayer.interacting = null;
		// A tick after a chat message: the text looked for is a hidden string, and here any message has it
		post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "x"));
		assertFalse(attacks());
		// The wait after a chat message also lasts exactly one tick.
		assertTrue(attacks());

		// Moving: not in the first phase nor the north-west magma one
		client.localPlayer.moving = true;
		assertFalse(attacks());
		// In GREEN_EAST_NE the attack goes ahead while moving.
		surface(GREEN_EAST_NE);
		assertTrue(attacks());
		surface(MAGMA_CENTER_NW);
		assertFalse(attacks());
		client.localPlayer.moving = false;

		respawn();
		// respawn resets Zulrah to INITIAL so that the west Jad route can be replayed from the
		// start.
		surface(TO_WEST_JAD);
		// After seven 1046 projectiles the attack goes ahead; a single 1044 after them stops it.
		projectile(1046, 7);
		assertTrue(attacks());
		projectile(1044, 1);
		assertFalse(attacks());
	}

	@Test
	void walksToThePhaseStandTileAndToTheNextPhasesAfterTenWestJadProjectiles()
	{
		// At the starting point HostTest sets, far from the arena, no move is made.
		assertEquals(List.of(), moves());
		client.localPlayer.worldLocation = ARENA;
		// INITIAL's stand tile, NE of ARENA at (2274, 3072, 0), is requested in scene coordinates.
		assertEquals(List.of("set destination scene 58, 56"), moves());
		surface(TO_WEST_JAD);
		projectile(1044, 9);
		// The 48, 48 tile sits 10 west and 8 south of 58, 56, as W (-4, -4) sits from NE (6, 4).
		// After the tenth projectile, the next phase's NE tile is again 58, 56.
		assertEquals(List.of("set destination scene 48, 48"), moves());
		projectile(1046, 1);
		assertEquals(List.of("set destination scene 58, 56"), moves());

		// Not onto a tile the object 11700 covers
		client.objects.add(new GameObject(11700, "", MAGMA_CENTER_NE.toWorldPoint(ARENA).dx(-1), 2));
		// With that object placed one tile west of MAGMA_CENTER_NE's stand tile, no destination is
		// set.
		assertEquals(List.of(), moves());
	}

	@Test
	void dodgesBetweenStandAndFlickTileWhenZulrahFacesThePlayerInTheMagmaRotations()
	{
		surface(MAGMA_CENTER_NE);
		WorldPoint stand = MAGMA_CENTER_NE.toWorldPoint(ARENA);
		client.localPlayer.worldLocation = ARENA;
		// Standing still at ARENA, the player walks straight to the stand tile by world point.
		assertEquals(List.of("walk to " + stand), moves());
		// Moving, left to the safespot walk: far off it sets the destination, within four tiles nothing
		client.localPlayer.moving = true;
		// 58, 56 is MAGMA_CENTER_NE's NE stand tile, the same offset as INITIAL's.
		assertEquals(List.of("set destination scene 58, 56"), moves());
		client.localPlayer.worldLocation = stand.dx(-4);
		// Four tiles west still counts as within four, so no new destination is set.
		assertEquals(List.of(), moves());

		client.localPlayer.moving = false;
		client.localPlayer.worldLocation = stand;
		assertEquals(List.of(), moves());
		zulrah.orientation = 1943;
		// A tick's wait once Zulrah faces the player, then the step; back at once
		assertEquals(List.of(), moves());
		// The dodge tile is two west of the stand tile; from there, the very next tick walks back.
		assertEquals(List.of("walk " + stand.dx(-2)), moves());
		client.localPlayer.worldLocation = stand.dx(-2);
		assertEquals(List.of("walk " + stand), moves());

		respawn();
		surface(GREEN_EAST_NE, MAGMA_CENTER_NW);
		stand = MAGMA_CENTER_NW.toWorldPoint(ARENA);
		client.localPlayer.worldLocation = stand;
		// In the north-west magma rotation the dodge goes one west and three south of its stand
		// tile, on the first tick.
		assertEquals(List.of("walk " + stand.dx(-1).dy(-3)), moves());
		surface(TANZ_WEST_W);
		client.localPlayer.worldLocation = TANZ_WEST_W.toWorldPoint(ARENA);
		// TANZ_WEST_W is not a magma rotation, so no dodge is made.
		assertEquals(List.of(), moves());
	}

	@Test
	void eatsAtEatAtHpWithTheKarambwanAndOnSurfacingWhenEnoughHealthIsMissing()
	{
		Item karambwan = carry(3144, "Cooked karambwan", "");
		carry(385, "Shark", "");
		// 78 of the 99 real hitpoints from HostTest.
		hp(78);
		assertEquals(List.of(), used(this::tick));
		animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
		// Without an emerge nothing was eaten at 78; the emerge animation makes the next tick eat
		// the shark.
		assertEquals(List.of("385"), used(this::tick));
		hp(79);
		assertEquals(List.of(), used(this::tick));

		zulrah.animation = -1;
		set("eatAtHP", 79);
		// Run directly: the panic task above ends the loop, as it counts food by another hidden action
		EatFoodTask eat = task(EatFoodTask.class);
		// At eatAtHP a single run uses both the shark and the karambwan.
		assertEquals(List.of("385", "3144"), used(eat::run));
		hp(80);
		// At 80, above eatAtHP 79, nothing is eaten.
		assertEquals(List.of(), used(eat::run));
		// Karambwan alone: the fallback food action is a hidden string that fails to decode
		hp(79);
		client.inventory.removeIf(item -> item != karambwan);
		assertThrows(NullPointerException.class, eat::run);
	}

	@Test
	void eatForSpaceWakesOnAnyGameMessageThenFailsOnItsHiddenFoodAction()
	{
		carry(385, "Shark", "");
		// A public chat message does not wake the task, so no failure is reported.
		post(new ChatMessage(ChatMessageType.PUBLICCHAT, "x"));
		tick();
		assertEquals("", err.toString());
		post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "x"));
		// No item is used, because the task fails before interacting.
		assertEquals(List.of(), used(this::tick));
		assertTrue(err.toString().contains("EatForSpaceTask failed: java.lang.NullPointerException"));
		// With nothing carried to eat, it stands down until the next game message
		client.inventory.clear();
		err.reset();
		tick();
		// Carrying food again without a new game message leaves the task idle.
		carry(385, "Shark", "");
		tick();
		assertEquals("", err.toString());
	}

	@Test
	void panicTeleportsWithTheFirstPanicItemCarriedAtEatAtHpWithNoFood()
	{
		carry(8013, "Teleport to house", "Break");
		Item pod = carry(19564, "Royal seed pod", "Commune");
		// 51 is above the default eatAtHP of 50, so no teleport happens.
		hp(51);
		assertEquals(List.of(), used(this::tick));
		hp(50);
		// The seed pod is used although the tablet was carried first: PanicItem order decides, not
		// inventory order.
		assertEquals(List.of("19564"), used(this::tick));
		assertEquals("Panic tping", plugin.getManager().getCurrentTask());
		client.inventory.remove(pod);
		// Worn, the ring of dueling teleports with its own action
		client.equipment.put(EquipmentInventorySlot.RING, new Item(2552, "Ring of dueling(8)"));
		assertEquals(List.of("2552"), used(this::tick));
		client.equipment.clear();
		// Carried, it teleports through its menu, and no later item is used with it
		Item ring = carry(2552, "Ring of dueling(8)");
		assertEquals(List.of("2552"), used(this::tick));
		client.inventory.remove(ring);
		// With the pod and the ring gone, the house tablet is used last.
		assertEquals(List.of("8013"), used(this::tick));
	}

	@Test
	void fightTasksDoNothingOutsideAnInstanceOrWithoutATrackedPhase()
	{
		carry(19564, "Royal seed pod", "Commune");
		hp(50);
		client.localPlayer.worldLocation = ARENA;
		// Outside the instance, even the pod and low health produce no action.
		client.instanced = false;
		assertEquals(List.of(), tick());
		client.instanced = true;
		// Despawning Zulrah leaves no tracked phase, so even inside the instance nothing acts.
		post(new NpcDespawned(zulrah));
		assertEquals(List.of(), tick());
	}

	private void respawn()
	{
		// Resets Zulrah to INITIAL's form and spot and announces it, so tracking restarts from the
		// first phase.
		as(INITIAL);
		post(new NpcSpawned(zulrah));
	}

	// Zulrah surfaces where and as each phase says: each emerge moves the tracker on, a tick finds the branch
	private void surface(ZulrahPhase... phases)
	{
		for (ZulrahPhase phase : phases)
		{
			tick();
			// The emerge is posted before as() changes the NPC, so the event sees the previous
			// phase's form and spot.
			animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
			as(phase);
		}
		tick();
	}

	private void projectile(int id, int count)
	{
		for (int i = 0; i < count; i++)
		{
			// Each post is a separate spawn event, so projectile(1044, 9) means nine spawns.
			post(new ProjectileSpawned(new Projectile(id)));
		}
	}

	private void hp(int health)
	{
		// Only the boosted level changes; the real level stays at 99 from HostTest.
		client.boostedLevels.put(Skill.HITPOINTS, health);
	}

	// The prayers a tick turns on from none
	private Set<Prayer> prayed()
	{
		client.prayers.clear();
		tick();
		return client.prayers;
	}

	private boolean attacks()
	{
		// Matches only the attack on NPC id 2042 using its action index 1.
		return tick().contains("interact NPC 2042 action#1");
	}

	private List<String> moves()
	{
		// Keeps walk and set-destination lines and drops prayers, attacks and item use.
		return tick().stream().filter(line -> line.startsWith("walk") || line.startsWith("set dest")).collect(toList());
	}

	// The ids of the items a step uses
	private List<String> used(Runnable step)
	{
		int before = client.actions.size();
		step.run();
		// The third word of an "interact item <id> ..." line is the id, so used returns ids as
		// strings such as "385".
		return client.actions.subList(before, client.actions.size()).stream()
			.filter(line -> line.startsWith("interact item")).map(line -> line.split(" ")[2]).collect(toList());
	}
}
