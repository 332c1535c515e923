/*
 * Names each potion and the skill it boosts. isActive reads the client through Static and compares
 * the boosted level with the real one.
 */
package zulrah.tasks;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * The potions DrinkPotionsTask keeps up: one is active while its skill stands boosted.
 */
public enum PotionType
{
	RANGING("Ranging potion", Skill.RANGED),
	MAGIC("Magic potion", Skill.MAGIC);

	private final String itemName;
	private final Skill skill;

	PotionType(String itemName, Skill skill)
	{
		this.itemName = itemName;
		this.skill = skill;
	}

	public String getItemName()
	{
		return itemName;
	}

	public boolean isActive()
	{
		Client client = Static.getClient();
		// The comparison is strict: at 99 boosted and 99 real the potion counts as worn off, at
		// 100 and 99 as active.
		return client.getBoostedSkillLevel(skill) > client.getRealSkillLevel(skill);
	}
}
