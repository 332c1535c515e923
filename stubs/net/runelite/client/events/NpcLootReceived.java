package net.runelite.client.events;

/**
 * Stand-in for the client's loot event.
 */
public class NpcLootReceived
{
}
