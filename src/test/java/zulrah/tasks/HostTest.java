/*
 * Every test gets a fresh host, plug-in and client from load. Helpers then change client fields or
 * post events on the host's bus, and tick returns only the actions logged during one host tick.
 * ARENA is the base point that every phase tile is offset from, and ZUL_ANDRA is where atZulAndra
 * places the player.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.Example;
import net.runelite.client.PluginHost;
import org.junit.jupiter.api.BeforeEach;

/**
 * The plug-in loaded and started by the client stand-in's host, as the example does; each test lays
 * its world, runs ticks and reads the action log.
 */
abstract class HostTest
{
	static final WorldPoint ARENA = new WorldPoint(2268, 3068, 0);
	static final WorldPoint ZUL_ANDRA = new WorldPoint(2200, 3056, 0);

	PluginHost host;
	SquireZulrah plugin;
	Client client;
	PhaseTracker tracker;
	NPC zulrah;

	@BeforeEach
	void load() throws Exception
	{
		host = new PluginHost();
		plugin = host.load(SquireZulrah.class);
		host.start(plugin);
		client = host.client;
		tracker = plugin.getInjector().getInstance(PhaseTracker.class);
		// The player starts at (3222, 3218, 0), away from both the arena and Zul-Andra.
		client.localPlayer = new Player(new WorldPoint(3222, 3218, 0));
		// 99 real hitpoints, against which hp() in FightTest sets boosted health.
		client.realLevels.put(Skill.HITPOINTS, 99);
	}

	// Zulrah's instance with Zulrah surfaced at the first phase's spot and tracked
	NPC fight()
	{
		zulrah = Example.layFight(client, ARENA);
		post(new NpcSpawned(zulrah));
		return zulrah;
	}

	// Zulrah surfaces as and where the phase says: a form change keeps the NPC and changes its id
	void as(ZulrahPhase phase)
	{
		zulrah.id = phase.getType().getNpcId();
		zulrah.worldLocation = phase.getZulrahPoint(ARENA);
	}

	void animate(NPC npc, int animation)
	{
		npc.animation = animation;
		post(new AnimationChanged(npc));
	}

	void post(Object event)
	{
		host.eventBus.post(event);
	}

	// Standing at Zul-Andra, outside any instance
	void atZulAndra()
	{
		client.instanced = false;
		// A single map region: the one ZUL_ANDRA lies in.
		client.mapRegions = new int[]{ZUL_ANDRA.getRegionID()};
		client.localPlayer = new Player(ZUL_ANDRA);
	}

	// The player at a point with the scene laid around them, as the example lays it
	void stand(WorldPoint point)
	{
		// The scene base is set 52 tiles south-west of the point, so the player sits at scene (52,
		// 52); (3208, 3218) gives a base of (3156, 3166).
		client.baseX = point.getX() - 52;
		client.baseY = point.getY() - 52;
		client.localPlayer = new Player(point);
	}

	void set(String key, Object value)
	{
		host.configManager.setConfiguration("squirezulrah", key, value);
	}

	Item carry(int id, String name, String... actions)
	{
		Item item = new Item(id, name, actions);
		client.inventory.add(item);
		return item;
	}

	<T extends Task> T task(Class<T> type)
	{
		// Returns the manager's first registered task of that class; orElseThrow fails the test
		// when there is none.
		return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
	}

	List<String> tick()
	{
		int before = client.actions.size();
		host.tick(plugin);
		// The slice is copied because the action log keeps growing on later ticks.
		return List.copyOf(client.actions.subList(before, client.actions.size()));
	}
}
