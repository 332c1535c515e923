package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's NPC: an interaction is written to the action log.
 */
public class NPC extends Actor
{
	public int id;
	private final String name;
	/**
	 * Starts at 100 here; the client gives -1 while no health bar shows.
	 */
	public int healthRatio = 100;
	public boolean dead;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(worldLocation);
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void interact(int index)
	{
		Static.getClient().act("interact NPC " + id + " action#" + index);
	}

	public void interact(String action)
	{
		Static.getClient().act("interact NPC " + id + " " + action);
	}
}
