/*
 * Enumerates the venom-cure choices offered by the config's cure item, whose default is
 * ANTI_VENOM; each holds an item name prefix.
 */
package zulrah.tasks;

/**
 * How venom is cured, with the name prefix of what that mode carries.
 */
public enum CureMode
{
	CURE_SELF("Astral rune"),
	ANTI_POISON("Antipoison"),
	ANTI_DOTE("Antidote"),
	ANTI_VENOM("Anti-venom"),
	IGNORE("");

	private final String prefix;

	CureMode(String prefix)
	{
		this.prefix = prefix;
	}

	public String getPrefix()
	{
		return prefix;
	}
}
