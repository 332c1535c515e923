package net.runelite.api.events;

/**
 * Stand-in for the client's event.
 */
public class GameTick
{

}
