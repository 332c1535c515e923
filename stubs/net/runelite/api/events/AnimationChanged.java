package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * Stand-in for the client's event.
 */
public class AnimationChanged
{
	private final Actor actor;

	public AnimationChanged(Actor actor)
	{
		this.actor = actor;
	}

	public Actor getActor()
	{
		return actor;
	}
}
