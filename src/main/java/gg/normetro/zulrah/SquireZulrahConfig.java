/*
 * Declares the plug-in's settings as RuneLite config items: gear and bank-loadout boxes, restock
 * and travel choices, venom cure, food thresholds, offensive prayers and world hopping. Each
 * default method supplies the value that tasks read through the injected interface until a key is
 * stored. HostTest.set writes to the same group by key, so the group name and the keyNames are the
 * contract between stored settings and code.
 */
package gg.normetro.zulrah;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import zulrah.tasks.BankItemHandler;
import zulrah.tasks.BankLocationType;
import zulrah.tasks.CureMode;
import zulrah.tasks.MagePrayer;
import zulrah.tasks.RangePrayer;
import zulrah.tasks.TransportType;

/**
 * HostTest.set stores values under this exact group name; renaming it, or any keyName below,
 * detaches existing stored values.
 */
@ConfigGroup("squirezulrah")
public interface SquireZulrahConfig extends Config
{
	@ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Worn against the ranged and melee forms")
	default ConfigStorageBox<EquipmentSetup> mageGear()
	{
		// The default is a box built with no arguments; DeathwalkTest stores one built from a name
		// and an EquipmentSetup instead.
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "Worn against the magic form")
	default ConfigStorageBox<EquipmentSetup> rangedGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to withdraw at the bank")
	default ConfigStorageBox<BankLoadout> bankLoadout()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "Restock at the bank between trips")
	default boolean bank()
	{
		return true;
	}

	@ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to restock")
	default BankLocationType bankLocation()
	{
		// The default bank; its region ids and walking target come from the BankLocationType
		// constant.
		return BankLocationType.FEROX_ENCLAVE;
	}

	@ConfigItem(keyName = "transport", name = "Transport", description = "How to get back to Zul-Andra")
	default TransportType transport()
	{
		return TransportType.ZUL_ANDRA_TELEPORT;
	}

	@ConfigItem(keyName = "cure", name = "Venom cure", description = "How to cure venom")
	default CureMode cure()
	{
		return CureMode.ANTI_VENOM;
	}

	@ConfigItem(keyName = "multiple", name = "Food for another kill", description = "How many food items justify staying for another kill")
	default int multiple()
	{
		return 4;
	}

	/**
	 * FightTest shows the bound is inclusive: with this set to 79, health 79 eats and 80 does not;
	 * at the default 50 with no food, health 50 panics and 51 does not.
	 */
	@ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eat at or below this health")
	default int eatAtHP()
	{
		return 50;
	}

	@ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "Offensive prayer with a magic weapon")
	default MagePrayer magePrayer()
	{
		return MagePrayer.MYSTIC_MIGHT;
	}

	@ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "Offensive prayer with a ranged weapon")
	default RangePrayer rangePrayer()
	{
		return RangePrayer.EAGLE_EYE;
	}

	@ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport", description = "The item to teleport to the bank with")
	default BankItemHandler bankTeleportItem()
	{
		return BankItemHandler.RING_OF_DUELING;
	}

	@ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop to another world before boarding")
	default boolean hop()
	{
		return false;
	}
}
