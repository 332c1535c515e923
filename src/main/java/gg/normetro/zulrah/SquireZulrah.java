package gg.normetro.zulrah;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import zulrah.tasks.EquipGearTask;
import zulrah.tasks.EquipRecoilRingTask;
import zulrah.tasks.ContinueDialogTask;
import zulrah.tasks.RunToggleTask;
import zulrah.tasks.BankingTask;
import zulrah.tasks.PortalEnterTask;
import zulrah.tasks.WalkToBankTask;
import zulrah.tasks.HouseHandlingTask;
import zulrah.tasks.OpenBankTask;
import zulrah.tasks.TeleportToZulAndraTask;
import zulrah.tasks.CollectZulrahItemsTask;
import zulrah.tasks.WalkToDeathBankTask;
import zulrah.tasks.WalkToZulrahTask;
import zulrah.tasks.OpenBankForTeleportTask;
import zulrah.tasks.DetectDeathTask;
import zulrah.tasks.TravelTask;
import zulrah.tasks.WithdrawTeleportTask;
import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.DodgeMeleeTask;
import zulrah.tasks.DrinkPotionsTask;
import zulrah.tasks.EatFoodTask;
import zulrah.tasks.EatForSpaceTask;
import zulrah.tasks.EnableSpecialTask;
import zulrah.tasks.SafespotMoveTask;
import zulrah.tasks.PanicTeleportTask;
import zulrah.tasks.PrayerHandlerTask;
import zulrah.tasks.GearSwapTask;
import zulrah.tasks.PrayerDisableTask;
import zulrah.tasks.LootItemsTask;
import zulrah.tasks.ReturnTask;
import zulrah.tasks.TeleportOutTask;
import zulrah.tasks.BoatBoardingTask;
import zulrah.tasks.DrinkPotionTask;
import zulrah.tasks.EquipMageGearTask;
import zulrah.tasks.ImbuedHeartTask;
import zulrah.tasks.ZulAndraTeleportTask;
import zulrah.tasks.ZulAndraTraverseTask;
import zulrah.tasks.ZulrahState;
import zulrah.tasks.ZulrahGearSelector;
import zulrah.tasks.PhaseTracker;
import zulrah.tasks.TileOverlay;
import zulrah.tasks.VenomCureTask;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@PluginDescriptor(
	name = "Squire Zulrah",
	description = "Zulrah killing plugin",
	tags = {"zulrah", "helper", "squire"},
	enabledByDefault = false
)
public class SquireZulrah extends SquirePlugin
{
	private boolean active;
	private int tick;
	private boolean lootReceived;
	private ZulrahState state = ZulrahState.DONE;
	private int chatCount;
	
	@Inject
	private SquireZulrahConfig config;
	
	@Inject
	private ZulrahInfoBox infoBox;
	
	@Inject
	private TileOverlay zulrahOverlay;
	
	@Inject
	private PhaseTracker phaseTracker;
	
	@Inject
	private ZulrahGearSelector gearSelector;
	
	@Inject
	private ZulrahInfoBox panelOverlay;
	
	@Inject
	private OverlayManager overlayManager;
	
	@Inject
	private EventBus eventBus;
	
	protected Class<?>[] tasks()
	{
		return new Class[]{
				ContinueDialogTask.class,
				VenomCureTask.class,
				EquipRecoilRingTask.class,
				SafespotMoveTask.class,
				PrayerHandlerTask.class,
				AttackZulrahTask.class,
				DodgeMeleeTask.class,
				EatFoodTask.class,
				DrinkPotionsTask.class,
				GearSwapTask.class,
				EnableSpecialTask.class,
				EatForSpaceTask.class,
				PrayerDisableTask.class,
				LootItemsTask.class,
				TeleportOutTask.class,
				ReturnTask.class,
				BoatBoardingTask.class,
				DrinkPotionTask.class,
				EquipMageGearTask.class,
				ImbuedHeartTask.class,
				BankingTask.class,
				OpenBankTask.class,
				TeleportToZulAndraTask.class,
				PortalEnterTask.class,
				WalkToBankTask.class,
				HouseHandlingTask.class,
				WalkToDeathBankTask.class,
				OpenBankForTeleportTask.class,
				CollectZulrahItemsTask.class,
				WithdrawTeleportTask.class,
				WalkToZulrahTask.class,
				TravelTask.class,
				ZulAndraTeleportTask.class,
				ZulAndraTraverseTask.class,
				PanicTeleportTask.class,
				RunToggleTask.class,
				DetectDeathTask.class,
				EquipGearTask.class
		};
	}
	
	@Override
	protected void onStart()
	{
		phaseTracker.reset();
		active = false;
		lootReceived = false;
		state = ZulrahState.DONE;
		eventBus.register(phaseTracker);
		overlayManager.add(infoBox);
		overlayManager.add(panelOverlay);
		overlayManager.add(zulrahOverlay);
		setTick(Static.getClient().getTickCount());
	}
	
	@Override
	protected void onStop()
	{
		eventBus.unregister(phaseTracker);
		overlayManager.remove(infoBox);
		overlayManager.remove(zulrahOverlay);
		overlayManager.remove(panelOverlay);
	}
	
	@Subscribe
	public void onChatMessage(ChatMessage message)
	{
		if (message.getType() != ChatMessageType.GAMEMESSAGE)
		{
			return;
		}
		
		if (!(message.getMessage().equals(decrypt("", ""))))
		{
			return;
		}
		
		state = ZulrahState.BANKING;
		chatCount++;
	}
	
	@Subscribe
	public void onNpcLootReceived(NpcLootReceived received)
	{
		lootReceived = true;
	}
	
	public boolean isActive()
	{
		return active;
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public int getTick()
	{
		return tick;
	}
	
	public void setTick(int tick)
	{
		this.tick = tick;
	}
	
	public boolean isLootReceived()
	{
		return lootReceived;
	}
	
	public void setLootReceived(boolean lootReceived)
	{
		this.lootReceived = lootReceived;
	}
	
	public ZulrahState getState()
	{
		return state;
	}
	
	public void setState(ZulrahState state)
	{
		this.state = state;
	}
	
	public int getChatCount()
	{
		return chatCount;
	}
	
	@Provides
	SquireZulrahConfig provideConfig(ConfigManager manager)
	{
		return manager.getConfig(SquireZulrahConfig.class);
	}
	
	// Base64-decodes the data, then XORs each character with the repeating key
	private static String decrypt(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
}
