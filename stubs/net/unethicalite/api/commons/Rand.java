package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the client's random helper.
 */
public class Rand
{
	// A number from min up to, not including, max
	public static int nextInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max);
	}
}
