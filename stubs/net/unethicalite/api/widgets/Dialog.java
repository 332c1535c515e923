package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's dialogs: their state is plain fields; an answer is written to the action
 * log.
 */
public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static boolean canContinue()
	{
		return Static.getClient().canContinue;
	}

	public static void continueSpace()
	{
		Static.getClient().act("continue dialog");
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static boolean chooseOption(String... options)
	{
		Client client = Static.getClient();
		String chosen = client.dialogOptions.stream().filter(Arrays.asList(options)::contains).findFirst().orElse(null);
		if (chosen == null)
		{
			return false;
		}
		client.act("choose option " + client.dialogOptions.indexOf(chosen));
		return true;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().act("enter amount " + amount);
	}
}
