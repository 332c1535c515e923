package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's combat state: health from the hitpoints levels, poison and venom from
 * varp 102 (venom from 1000000 up), the special attack from plain fields.
 */
public class Combat
{
	private static final int POISON_VARP = 102;

	public static int getCurrentHealth()
	{
		return Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Static.getClient().getRealSkillLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Flips the flag at once; in the live game the special bar changes only after the server
		// answers.
		client.specEnabled = !client.specEnabled;
		client.act("toggle special " + (client.specEnabled ? "on" : "off"));
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().varps.getOrDefault(POISON_VARP, 0) > 0;
	}

	public static boolean isVenomed()
	{
		return Static.getClient().varps.getOrDefault(POISON_VARP, 0) >= 1000000;
	}

	// Drinks a carried ranging or magic potion while neither skill is boosted and one stands at minLevel or more
	public static boolean drinkBoostingPotion(int minLevel)
	{
		Client client = Static.getClient();
		boolean boosted = client.getBoostedSkillLevel(Skill.RANGED) > client.getRealSkillLevel(Skill.RANGED)
			|| client.getBoostedSkillLevel(Skill.MAGIC) > client.getRealSkillLevel(Skill.MAGIC);
		boolean able = Math.max(client.getRealSkillLevel(Skill.RANGED), client.getRealSkillLevel(Skill.MAGIC)) >= minLevel;
		Item potion = Inventory.getFirst(item -> item.getName().startsWith("Ranging potion") || item.getName().startsWith("Magic potion"));
		if (boosted || !able || potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
