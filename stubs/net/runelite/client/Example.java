package net.runelite.client;

import gg.normetro.zulrah.SquireZulrah;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import zulrah.tasks.ZulrahPhase;

/**
 * Stand-in for the client running the plug-in: loads and starts it, lays a small Zulrah fight, runs a
 * few game ticks printing the current task and the actions taken, then draws the overlays to a PNG.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		PluginHost host = new PluginHost();
		SquireZulrah plugin = host.load(SquireZulrah.class);
		host.start(plugin);
		NPC zulrah = layFight(host.client, new WorldPoint(2268, 3068, 0));
		host.eventBus.post(new NpcSpawned(zulrah));

		int logged = 0;
		for (int tick = 1; tick <= 5; tick++)
		{
			host.tick(plugin);
			List<String> actions = host.client.actions;
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask());
			actions.subList(logged, actions.size()).forEach(action -> System.out.println("  " + action));
			logged = actions.size();
		}

		File picture = new File(args.length > 0 ? args[0] : "target/zulrah-overlay.png");
		picture.getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(host.render(), "png", picture);
		System.out.println("overlays drawn to " + picture.getAbsolutePath());
		host.stop(plugin);
	}

	// The player in Zulrah's instance at the first phase's stand tile, Zulrah surfaced at its spot
	public static NPC layFight(Client client, WorldPoint arena)
	{
		client.instanced = true;
		client.mapRegions = new int[]{arena.getRegionID()};
		client.baseX = arena.getX() - 52;
		client.baseY = arena.getY() - 52;
		client.localPlayer = new Player(ZulrahPhase.INITIAL.toWorldPoint(arena));
		client.realLevels.put(Skill.HITPOINTS, 99);
		client.realLevels.put(Skill.RANGED, 99);
		client.realLevels.put(Skill.MAGIC, 99);
		client.boostedLevels.put(Skill.HITPOINTS, 99);
		client.runEnergy = 100;
		client.inventory.add(new Item(385, "Shark", "Eat"));
		client.inventory.add(new Item(385, "Shark", "Eat"));
		client.inventory.add(new Item(2444, "Ranging potion(4)", "Drink"));
		client.inventory.add(new Item(12913, "Anti-venom+(4)", "Drink"));
		NPC zulrah = new NPC(ZulrahPhase.INITIAL.getType().getNpcId(), "", ZulrahPhase.INITIAL.getZulrahPoint(arena));
		client.npcs.add(zulrah);
		return zulrah;
	}
}
