/*
 * Maps each of Zulrah's attack styles to the prayer that protects from it; ZulrahType gives each
 * form one of these.
 */
package zulrah.tasks;

import net.runelite.api.Prayer;

public enum AttackStyle
{
	MAGIC(Prayer.PROTECT_FROM_MAGIC),
	RANGED(Prayer.PROTECT_FROM_MISSILES),
	MELEE(Prayer.PROTECT_FROM_MELEE);

	private final Prayer protectionPrayer;

	AttackStyle(Prayer protectionPrayer)
	{
		this.protectionPrayer = protectionPrayer;
	}

	public Prayer getProtectionPrayer()
	{
		return protectionPrayer;
	}
}
