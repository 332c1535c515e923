package net.runelite.api.util;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Stand-in for the client's text helpers.
 */
public class Text
{
	// SOME_NAME becomes "Some Name"
	public static String titleCase(Enum<?> value)
	{
		return Arrays.stream(value.name().toLowerCase().split("_"))
			.map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
			.collect(Collectors.joining(" "));
	}
}
