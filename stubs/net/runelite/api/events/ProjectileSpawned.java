package net.runelite.api.events;

import net.runelite.api.Projectile;

/**
 * Stand-in for the client's event.
 */
public class ProjectileSpawned
{
	private final Projectile projectile;

	public ProjectileSpawned(Projectile projectile)
	{
		this.projectile = projectile;
	}

	public Projectile getProjectile()
	{
		return projectile;
	}
}
