package net.runelite.api;

/**
 * Stand-in for the client's skills.
 */
public enum Skill
{
	HITPOINTS,
	RANGED,
	MAGIC
}
