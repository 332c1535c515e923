package net.runelite.api;

/**
 * Stand-in for the client's projectile.
 */
public class Projectile
{
	private final int id;

	public Projectile(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
