package net.runelite.api.widgets;

import java.util.Arrays;

import net.unethicalite.client.Static;

/**
 * Stand-in for the client's widget: plain state; an interaction is written to the action log.
 */
public class Widget
{
	private final int id;
	public String text;
	public boolean visible = true;

	public Widget(int id, String text)
	{
		this.id = id;
		this.text = text;
	}

	public int getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	public void interact(String... actions)
	{
		Static.getClient().act("interact widget " + id + " " + Arrays.toString(actions));
	}
}
