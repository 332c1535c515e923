package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's movement: every walk is written to the action log; the player does not
 * move by it.
 */
public class Movement
{
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldArea area)
	{
		Static.getClient().act("walk to " + area);
	}

	public static void walkTo(WorldPoint point)
	{
		Static.getClient().act("walk to " + point);
	}

	public static void walkTo(int x, int y, int plane)
	{
		walkTo(new WorldPoint(x, y, plane));
	}

	public static void walk(WorldPoint point)
	{
		Static.getClient().act("walk " + point);
	}

	public static void setDestination(int sceneX, int sceneY)
	{
		Static.getClient().act("set destination scene " + sceneX + ", " + sceneY);
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// The run flag flips at once here, while in the client it follows a click on the run orb.
		client.runEnabled = !client.runEnabled;
		client.act("toggle run " + (client.runEnabled ? "on" : "off"));
	}
}
