package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;

/**
 * Stand-in for the game client: the world lies in plain fields that the host's part sets, and every
 * act on the game is appended to {@link #actions}.
 */
public class Client
{
	public final List<String> actions = new ArrayList<>();
	public Player localPlayer;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public boolean bankOpen;
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public int specEnergy;
	public boolean specEnabled;
	public int runEnergy;
	public boolean runEnabled;
	public boolean dialogOpen;
	public boolean canContinue;
	public boolean enterInputOpen;
	public String dialogText = "";
	public final List<String> dialogOptions = new ArrayList<>();
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public int[] mapRegions = {};
	public boolean instanced;
	public int plane;
	public int tickCount;
	public GameState gameState = GameState.LOGGED_IN;
	public final List<World> worlds = new ArrayList<>();
	public World currentWorld;
	public boolean hopperOpen;
	// The scene's south-west corner: a local point counts from it
	public int baseX;
	public int baseY;

	public Client()
	{
		for (Prayer prayer : Prayer.values())
		{
			widgets.put(prayer.getWidgetInfo().getId(), new Widget(prayer.getWidgetInfo().getId(), ""));
		}
	}

	public void act(String line)
	{
		actions.add(line);
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getPlane()
	{
		return plane;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public GameState getGameState()
	{
		return gameState;
	}

	public Widget getWidget(int packedId)
	{
		return widgets.get(packedId);
	}

	public int getRealSkillLevel(Skill skill)
	{
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}
}
