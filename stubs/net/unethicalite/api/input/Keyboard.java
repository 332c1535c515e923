package net.unethicalite.api.input;

import net.unethicalite.client.Static;

/**
 * Stand-in for the client's keyboard: a key typed is written to the action log.
 */
public class Keyboard
{
	public static void type(char key)
	{
		Static.getClient().act("type " + key);
	}
}
