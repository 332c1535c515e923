package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

/**
 * Stand-in for the client's spell book: a cast is written to the action log.
 */
public class SpellBook
{
	public enum Lunar
	{
		CURE_ME;

		public void cast()
		{
			Static.getClient().act("cast " + name());
		}
	}
}
