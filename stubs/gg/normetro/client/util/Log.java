package gg.normetro.client.util;

/**
 * Stand-in for the client's log.
 */
public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}
