package net.runelite.api.events;

/**
 * Stand-in for the client's event.
 */
public class VarbitChanged
{
	private final int varpId;

	public VarbitChanged(int varpId)
	{
		this.varpId = varpId;
	}

	public int getVarpId()
	{
		return varpId;
	}
}
