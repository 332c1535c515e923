/*
 * End-to-end tests of the post-death route and the task loop, driven tick by tick through HostTest
 * and checked against the action log. The first test follows the state from BANKING through
 * TRANSPORTING_ZULRAH and COLLECTING_ZULRAH to DONE. After each tick it sets client fields to
 * reflect the action just taken, so that the next step can run. The other tests check
 * WalkToDeathBankTask's conditions directly, and how blocking and non-blocking tasks share a tick.
 */
package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class DeathwalkTest extends HostTest
{
	private static final int TELEPORT = 12938;
	private static final int PRIESTESS = 2033;

	@Test
	void afterDeathWalksToBankTakesTeleportTravelsCollectsAndGearsUp()
	{
		set("mageGear", new ConfigStorageBox<>("mage", new EquipmentSetup(4708)));
		client.prayers.add(net.runelite.api.Prayer.PROTECT_FROM_MAGIC);
		host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, ""));
		assertEquals(ZulrahState.BANKING, plugin.getState());

		// With PROTECT_FROM_MAGIC on, the first banking tick only turns prayers off; the walk
		// waits for the next tick.
		assertEquals(List.of("disable all prayers"), tick());
		assertEquals(List.of("walk to area (3207, 3215, 0) 4x8"), tick());
		// Standing inside the area just walked to lets the open-bank step run instead of another
		// walk.
		stand(new WorldPoint(3208, 3218, 0));
		assertEquals(List.of("open bank LUMBRIDGE_BANK"), tick());
		// bankOpen and then the carried scroll each unlock the following step, so they are set
		// between ticks in this order.
		client.bankOpen = true;
		assertEquals(List.of("withdraw item " + TELEPORT + " x1"), tick());
		Item scroll = carry(TELEPORT, "Zul-andra teleport");
		assertEquals(List.of("close bank"), tick());
		client.bankOpen = false;

		assertEquals(List.of("interact item " + TELEPORT + " action#0"), tick());
		assertEquals(ZulrahState.TRANSPORTING_ZULRAH, plugin.getState());
		// With the scroll gone and the player at Zul-Andra, TravelTask no longer acts, so the next
		// tick walks on.
		client.inventory.remove(scroll);
		atZulAndra();
		assertEquals(List.of("walk to (2209, 3057, 0)"), tick());
		// The priestess is placed five tiles east of ZUL_ANDRA; one tick after it appears, the
		// state is COLLECTING_ZULRAH.
		client.npcs.add(new NPC(PRIESTESS, "Priestess", ZUL_ANDRA.dx(5)));
		tick();
		assertEquals(ZulrahState.COLLECTING_ZULRAH, plugin.getState());

		assertTrue(tick().contains("interact NPC " + PRIESTESS + " null"));
		// An item from the stored mageGear setup is carried so that the next tick equips it;
		// removing it and opening a dialog then lead to DONE.
		Item gear = carry(4708, "Ahrim's hood", "");
		assertEquals(List.of("interact item 4708 ''"), tick());
		client.inventory.remove(gear);
		client.dialogOpen = true;
		tick();
		assertEquals(ZulrahState.DONE, plugin.getState());
	}

	// The loop reaches it only behind OpenBankForTeleportTask, which walks and opens first
	@Test
	void walkToDeathBankWalksOnlyWhileBankingAndOutsideTheBankAndZulAndra()
	{
		WalkToDeathBankTask walk = task(WalkToDeathBankTask.class);
		assertFalse(walk.run());
		plugin.setState(ZulrahState.BANKING);
		assertTrue(walk.run());
		// (3208, 3218, 0) lies in the 4x8 area from (3207, 3215, 0), which spans x 3207 to 3210
		// and y 3215 to 3222, so the walk stops.
		client.localPlayer = new Player(new WorldPoint(3208, 3218, 0));
		assertFalse(walk.run());
		atZulAndra();
		assertFalse(walk.run());
		// Only the one call made while BANKING outside the bank logged a walk.
		assertEquals(List.of("walk to area (3207, 3215, 0) 4x8"), client.actions);
	}

	@Test
	void aBlockingTaskThatActsEndsTheLoopAndNonBlockingOnesLetItGoOn()
	{
		// runEnergy 50 would let the run toggle act too, but the blocking continue-dialog task
		// ends the tick first.
		client.canContinue = true;
		client.runEnergy = 50;
		tracker.reset();
		assertEquals(List.of("continue dialog"), tick());
		assertEquals(ZulrahPhase.INITIAL, tracker.getCurrentPhase().getValue());
		assertEquals("Pressing continue", plugin.getManager().getCurrentTask());

		client.canContinue = false;
		// The threshold for turning run on is 5: nothing happens at 4 energy, and the toggle fires
		// at 5.
		client.runEnergy = 4;
		assertEquals(List.of(), tick());
		client.runEnergy = 5;
		assertEquals(List.of("toggle run on"), tick());
		assertEquals("Turning on run", plugin.getManager().getCurrentTask());
		assertEquals(List.of(), tick());
	}
}
