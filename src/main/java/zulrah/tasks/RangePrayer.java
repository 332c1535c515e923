/*
 * Choices for the config's rangePrayer item; FightTest sets RIGOUR and sees it prayed beside every
 * protection prayer.
 */
package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * The offensive prayer used with a ranged weapon.
 */
public enum RangePrayer
{
	EAGLE_EYE(Prayer.EAGLE_EYE),
	RIGOUR(Prayer.RIGOUR);

	private final Prayer prayer;

	RangePrayer(Prayer prayer)
	{
		this.prayer = prayer;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}
}
