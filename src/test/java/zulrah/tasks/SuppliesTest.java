package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class SuppliesTest extends HostTest
{
	@Test
	void settingsAnswerTheirDefaultsAndEatAtHPDecidesWhenToEat()
	{
		SquireZulrahConfig config = plugin.getInjector().getInstance(SquireZulrahConfig.class);
		for (Method item : SquireZulrahConfig.class.getDeclaredMethods())
		{
			assertEquals(item.getName(), item.getAnnotation(ConfigItem.class).keyName());
		}
		assertEquals(List.of(true, BankLocationType.FEROX_ENCLAVE, TransportType.ZUL_ANDRA_TELEPORT, CureMode.ANTI_VENOM, 4, 50,
			MagePrayer.MYSTIC_MIGHT, RangePrayer.EAGLE_EYE, BankItemHandler.RING_OF_DUELING, false, "", "", ""),
			List.of(config.bank(), config.bankLocation(), config.transport(), config.cure(), config.multiple(), config.eatAtHP(),
				config.magePrayer(), config.rangePrayer(), config.bankTeleportItem(), config.hop(),
				config.mageGear().getSelected(), config.rangedGear().getSelected(), config.bankLoadout().getSelected()));

		fight();
		carry(385, "Shark", "");
		client.boostedLevels.put(Skill.HITPOINTS, 60);
		assertFalse(tick().contains("interact item 385 ''"));
		set("eatAtHP", 60);
		assertTrue(tick().contains("interact item 385 ''"));
	}

	@Test
	void potionsAreKeptUpInTheFightAndABoostAndTheHeartTakenAtZulAndra()
	{
		atZulAndra();
		client.realLevels.put(Skill.RANGED, 50);
		carry(2444, "Ranging potion(4)", "");
		carry(20724, "Imbued heart", "");
		assertEquals(List.of("interact item 2444 'Drink'", "interact item 20724 ''"), itemTick());

		fight();
		client.inventory.clear();
		carry(3040, "Magic potion(4)", "");
		carry(2444, "Ranging potion(4)", "");
		assertEquals(List.of("interact item 2444 ''"), itemTick());
		client.boostedLevels.put(Skill.RANGED, 105);
		assertEquals(List.of("interact item 3040 ''"), itemTick());
		client.boostedLevels.put(Skill.MAGIC, 105);
		assertEquals(List.of(), itemTick());
	}

	@Test
	void zulAndraTasksWaitOutsideItsRegionInAnInstanceAndWhileActiveAndTheHeartOnCooldown()
	{
		atZulAndra();
		client.realLevels.put(Skill.RANGED, 50);
		carry(2444, "Ranging potion(4)", "");
		carry(27641, "Saturated heart", "");
		// The heart's cooldown varbit: only the boost is taken
		client.varbits.put(5361, 1);
		assertEquals(List.of("interact item 2444 'Drink'"), itemTick());
		client.varbits.clear();
		// An instance laid over Zul-Andra's tiles
		client.instanced = true;
		client.baseX = ZUL_ANDRA.getX() - 52;
		client.baseY = ZUL_ANDRA.getY() - 52;
		assertEquals(List.of("interact item 27641 ''"), itemTick());
		client.instanced = false;
		// The next region east
		client.localPlayer = new Player(ZUL_ANDRA.dx(64));
		assertEquals(List.of("interact item 27641 ''"), itemTick());
		atZulAndra();
		plugin.setActive(true);
		assertEquals(List.of(), itemTick());
	}

	@Test
	void gearFollowsThePhaseAndIsPutOnAtZulAndraWithTheRecoilRingAndTheSpecial()
	{
		set("mageGear", new ConfigStorageBox<>("mage", new EquipmentSetup(4708)));
		set("rangedGear", new ConfigStorageBox<>("ranged", new EquipmentSetup(12926)));
		carry(4708, "Ahrim's hood", "");
		carry(12926, "Toxic blowpipe", "");
		atZulAndra();
		assertEquals(List.of("interact item 4708 ''"), itemTick());

		fight();
		// A ranged phase, then Zulrah surfaces in the east as its magic form
		assertEquals(List.of("interact item 4708 ''", "interact item 2444 ''"), itemTick());
		animate(zulrah, PhaseTracker.EMERGE_ANIMATION);
		zulrah.animation = -1;
		as(ZulrahPhase.TANZ_EAST_NE);
		assertEquals(List.of("interact item 12926 ''", "interact item 2444 ''"), itemTick());

		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		client.boostedLevels.put(Skill.HITPOINTS, 89);
		client.specEnergy = 50;
		assertTrue(tick().contains("toggle special on"));
		assertFalse(tick().contains("toggle special off"));

		carry(2550, "Ring of recoil", "");
		assertEquals(List.of("interact item 2550 ''"), tick());
		client.equipment.put(EquipmentInventorySlot.RING, new Item(2550, "Ring of recoil"));
		assertFalse(tick().contains("interact item 2550 ''"));
	}

	@Test
	void gearSwapTakesEquivalentItemsButNeverTheRecoilRingAndAtMostSeven()
	{
		// A recoil ring worn, so the ring task rests; 4856 is 4708's equivalent, 4712 is 4872's, 4714 neither's
		client.equipment.put(EquipmentInventorySlot.RING, new Item(2550, "Ring of recoil"));
		set("mageGear", new ConfigStorageBox<>("mage", new EquipmentSetup(4708, 4872, 2550, 1, 2, 3, 4, 5, 6)));
		fight();
		client.inventory.clear();
		carry(4714, "Ahrim's skirt", "");
		carry(4856, "Ahrim's hood 100", "");
		carry(4712, "Ahrim's hood", "");
		carry(2550, "Ring of recoil", "");
		for (int id = 1; id <= 6; id++)
		{
			carry(id, "Gear", "");
		}
		assertEquals(List.of(4856, 4712, 1, 2, 3, 4, 5).stream().map(id -> "interact item " + id + " ''").collect(Collectors.toList()),
			itemTick());
	}

	@Test
	void specialWaitsForTheBlowpipeTenMissingHealthAndHalfTheEnergy()
	{
		fight();
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		client.boostedLevels.put(Skill.HITPOINTS, 90);
		client.specEnergy = 50;
		assertFalse(tick().contains("toggle special on"));
		client.boostedLevels.put(Skill.HITPOINTS, 89);
		client.specEnergy = 49;
		assertFalse(tick().contains("toggle special on"));
		client.specEnergy = 100;
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4710, "Ahrim's staff"));
		assertFalse(tick().contains("toggle special on"));
	}

	@Test
	void venomIsCuredByTheCureSettingOnceItHasLastedItsInterval() throws InterruptedException
	{
		carry(12913, "Anti-venom+(4)", "");
		client.varps.put(102, 1000000);
		// Venomed before any varp change: cured at once
		assertEquals(List.of("interact item 12913 'null'"), itemTick());
		post(new VarbitChanged(102));
		Thread.sleep(15_000);
		// Another varp's change does not restart the clock
		post(new VarbitChanged(84));
		// Its action is a hidden string that gives null here
		assertEquals(List.of("interact item 12913 'null'"), itemTick());
		set("cure", CureMode.CURE_SELF);
		assertTrue(tick().contains("cast CURE_ME"));
		// The first two look items up by hidden strings that give null here, so the task throws
		for (CureMode mode : List.of(CureMode.ANTI_POISON, CureMode.ANTI_DOTE, CureMode.IGNORE))
		{
			set("cure", mode);
			assertEquals(List.of(), itemTick());
		}

		set("cure", CureMode.CURE_SELF);
		// Poisoned only; then venom again restarts the clock
		client.varps.put(102, 999999);
		assertFalse(tick().contains("cast CURE_ME"));
		client.varps.put(102, 1000000);
		post(new VarbitChanged(102));
		assertFalse(tick().contains("cast CURE_ME"));
	}

	// One tick's acts on carried items
	private List<String> itemTick()
	{
		return tick().stream().filter(line -> line.startsWith("interact item")).collect(Collectors.toList());
	}
}
