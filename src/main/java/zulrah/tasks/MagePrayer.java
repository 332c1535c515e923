/*
 * Choices for the config's magePrayer item, each wrapping the RuneLite Prayer it turns on.
 */
package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * The offensive prayer used with a magic weapon.
 */
public enum MagePrayer
{
	MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
	AUGURY(Prayer.AUGURY);

	private final Prayer prayer;

	MagePrayer(Prayer prayer)
	{
		this.prayer = prayer;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}
}
