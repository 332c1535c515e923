package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import org.junit.jupiter.api.Test;

class TripTest extends HostTest
{
	static final WorldPoint FEROX = new WorldPoint(3130, 3630, 0);
	static final String TO_FEROX = "walk to area (3127, 3627, 0) 6x6";

	@Test
	void afterTheKillLootsTurnsPrayersOffReturnsWhileFoodLastsThenTeleportsOut()
	{
		killed();
		client.prayers.add(Prayer.PROTECT_FROM_MAGIC);
		client.groundItems.add(new TileItem(12934));
		food(4);
		client.objects.add(new TileObject(11701, "", ARENA));
		assertEquals(List.of("toggle prayer PROTECT_FROM_MAGIC", "interact ground item 12934 "), tick());
		assertTrue(client.prayers.isEmpty());

		client.groundItems.clear();
		assertEquals(List.of("interact object 11701 "), tick());
		// The option to choose is a hidden string: none is chosen, the task still holds the loop
		client.dialogOptions.add("");
		assertEquals(List.of(), tick());
		assertEquals("Returning to Zul'Andra", plugin.getManager().getCurrentTask());
		client.dialogOptions.clear();

		client.inventory.remove(client.inventory.size() - 1);
		carry(2552, "Ring of dueling(8)");
		assertEquals(List.of("interact item 2552 'Rub'"), tick());
		assertTrue(plugin.isActive());
	}

	@Test
	void bankingTripWalksToTheBankWithdrawsTheLoadoutAndEntersThePortal()
	{
		loadout();
		plugin.setActive(true);
		assertEquals(List.of(TO_FEROX), tick());

		// in a Ferox region, 43 tiles short of the bank's area
		stand(new WorldPoint(3150, 3584, 0));
		assertEquals(List.of("open bank FEROX_ENCLAVE_BANK"), tick());
		client.bankOpen = true;
		assertEquals(List.of("withdraw item 385 x2"), tick());
		assertEquals("Banking", plugin.getManager().getCurrentTask());

		carry(385, "Shark", "");
		carry(385, "Shark", "");
		client.objects.add(new TileObject(26645, "", FEROX.dx(2)));
		assertEquals(List.of(), tick());
		assertFalse(plugin.isActive());
		assertEquals(List.of("interact object 26645 "), tick());
	}

	@Test
	void onTheWayTheHouseIsUsedAndTheAmountPromptIsAnswered()
	{
		loadout();
		WorldPoint house = new WorldPoint(1900, 5700, 0);
		client.instanced = true;
		client.mapRegions = new int[]{house.getRegionID()};
		stand(house);
		client.objects.add(new TileObject(29156, "", house.dx(3)));
		List<String> lines = tick();
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).startsWith("interact object 29156 "));
		// its destination widget open
		client.widgets.put(590 << 16, new Widget(590 << 16, ""));
		assertEquals(List.of("type 3"), tick());
		for (int i = 0; i < 5; i++)
		{
			carry(391, "Manta ray", "");
		}
		// more food than multiple(): no need of the house
		assertEquals(List.of(), tick());

		client.instanced = false;
		client.localPlayer = new Player(new WorldPoint(3222, 3218, 0));
		carry(385, "Shark", "");
		carry(385, "Shark", "");
		plugin.setActive(true);
		client.enterInputOpen = true;
		assertEquals(List.of("close bank", "enter amount 0", TO_FEROX), tick());
	}

	@Test
	void travelReadsTheTeleportWalksOrEntersThePortalAndBoardsTheBoat()
	{
		// region 13130
		WorldPoint away = new WorldPoint(3290, 4760, 0);
		client.localPlayer = new Player(away);
		carry(12938, "Zul-andra teleport", "");
		List<String> lines = tick();
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).startsWith("interact item 12938 "));

		set("transport", TransportType.WALK);
		// the food ZulAndraTraverseTask counts is found by a hidden action: 0 needs none
		set("multiple", 0);
		set("cure", CureMode.IGNORE);
		assertEquals(List.of("walk to (2200, 3056, 0)"), tick());
		client.objects.add(new TileObject(26645, "", away.dx(2)));
		lines = tick();
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).startsWith("interact object 26645 "));

		atZulAndra();
		client.objects.add(new TileObject(10068, "", ZUL_ANDRA.dx(3)));
		assertEquals(List.of("interact object 10068 "), tick());

		set("hop", true);
		client.tickCount = 6000;
		client.currentWorld = new World(301, true, true, 0);
		client.worlds.addAll(List.of(client.currentWorld, new World(302, false, true, 0), new World(303, true, false, 0),
			new World(304, true, true, 1), new World(305, true, true, 0)));
		client.hopperOpen = true;
		assertEquals(List.of("hop to world 305"), tick());
		assertEquals(6001, plugin.getTick());
		assertEquals(List.of("interact object 10068 "), tick());
	}

	@Test
	void afterKillTasksWaitWhileZulrahIsNearOrOutsideItsInstanceAndLeaveTheDropWhenFull()
	{
		killed();
		client.prayers.add(Prayer.PROTECT_FROM_MAGIC);
		client.groundItems.add(new TileItem(12934));
		NPC near = new NPC(2042, "", ARENA);
		client.npcs.add(near);
		assertEquals(List.of(), tick());
		client.npcs.remove(near);
		client.instanced = false;
		assertEquals(List.of(), tick());
		assertFalse(plugin.isLootReceived());

		client.instanced = true;
		client.mapRegions = new int[]{9008};
		assertEquals(List.of("toggle prayer PROTECT_FROM_MAGIC", "interact ground item 12934 "), tick());
		// Full: the item to make room with is found by a hidden string, and the task throws
		while (client.inventory.size() < 28)
		{
			carry(1, "Junk", "");
		}
		assertEquals(List.of(), tick());
	}

	@Test
	void foodCountAndCureDecideBetweenAnotherKillAndLeaving()
	{
		killed();
		food(4);
		client.objects.add(new TileObject(11701, "", ARENA));
		carry(2552, "Ring of dueling(8)");
		client.inventory.removeIf(item -> item.getName().startsWith("Anti-venom"));
		assertEquals(List.of("interact item 2552 'Rub'"), tick());
		set("cure", CureMode.CURE_SELF);
		assertEquals(List.of("interact object 11701 "), tick());
		set("cure", CureMode.IGNORE);
		assertEquals(List.of("interact object 11701 "), tick());

		set("multiple", 0);
		plugin.setLootReceived(false);
		assertEquals(List.of(), tick());
		plugin.setLootReceived(true);
		assertEquals(List.of("interact item 2552 'Rub'"), tick());
		client.inventory.removeIf(item -> item.getId() == 2552);
		assertEquals(List.of(TO_FEROX), tick());
		set("bankTeleportItem", BankItemHandler.TELEPORT_TO_HOUSE);
		carry(8013, "Teleport to house");
		assertEquals(List.of("interact item 8013 'Break'"), tick());
	}

	@Test
	void bankingKeepsToTheBankSettingStateAndLocation()
	{
		loadout();
		plugin.setActive(true);
		client.localPlayer = new Player(FEROX);
		client.bankOpen = true;
		set("bank", false);
		assertEquals(List.of(), tick());
		set("bank", true);
		plugin.setState(ZulrahState.BANKING);
		// the deathwalk's tasks hold the loop in this state
		assertFalse(task(BankingTask.class).run());
		plugin.setState(ZulrahState.DONE);

		set("bankLocation", BankLocationType.CASTLE_WARS);
		client.bankOpen = false;
		// away from any bank: none to open on the spot
		client.localPlayer = new Player(ZUL_ANDRA);
		assertEquals(List.of("walk to area (2442, 3082, 0) 3x3"), tick());
		client.localPlayer = new Player(new WorldPoint(2440, 3085, 0));
		client.bankOpen = true;
		assertEquals(List.of("withdraw item 385 x2"), tick());
	}

	@Test
	void traverseWaitsForTheCureAndOutsideTheBankAndBoatHopsUntilTheHopperOpens()
	{
		set("transport", TransportType.WALK);
		set("multiple", 0);
		// no anti-venom carried
		assertEquals(List.of(), tick());
		set("cure", CureMode.IGNORE);
		// in the bank's region PortalEnterTask leads out
		client.localPlayer = new Player(FEROX);
		assertEquals(List.of(), tick());

		atZulAndra();
		client.objects.add(new TileObject(10068, "", ZUL_ANDRA.dx(3)));
		set("hop", true);
		client.tickCount = 6000;
		client.currentWorld = new World(301, true, true, 0);
		client.worlds.addAll(List.of(client.currentWorld, new World(302, true, true, 0)));
		assertEquals(List.of("hop to world 302"), tick());
		assertEquals(0, plugin.getTick());
		assertEquals(List.of("hop to world 302"), tick());
	}

	private void killed()
	{
		NPC zulrah = fight();
		client.runEnabled = true;
		client.npcs.remove(zulrah);
		host.eventBus.post(new NpcDespawned(zulrah));
	}

	// What ReturnTask and TeleportOutTask count as food: the count's action is a hidden string
	private void food(int count)
	{
		for (int i = 0; i < count; i++)
		{
			carry(385, "Shark", (String) null);
		}
	}

	private void loadout()
	{
		set("bankLoadout", new ConfigStorageBox<>("trip", new BankLoadout(Map.of(385, 2))));
	}
}
