package net.runelite.api.events;

import net.runelite.api.NPC;

/**
 * Stand-in for the client's event.
 */
public class NpcDespawned
{
	private final NPC npc;

	public NpcDespawned(NPC npc)
	{
		this.npc = npc;
	}

	public NPC getNpc()
	{
		return npc;
	}
}
