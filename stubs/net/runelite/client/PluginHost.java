package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's part in running a plug-in: its injector, loading a plug-in into a child
 * injector, starting and stopping it, a game tick, and drawing the overlays.
 */
public class PluginHost
{
	public final Client client = new Client();
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	private final Injector injector;

	public PluginHost()
	{
		Static.setClient(client);
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
	}

	// The plug-in is bound to its own instance and installed as a module in a child injector
	public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		return plugin;
	}

	public void start(Plugin plugin) throws Exception
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stop(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}

	public void tick(SquirePlugin plugin)
	{
		client.tickCount++;
		eventBus.post(new GameTick());
		plugin.loop();
	}

	// Draws every added overlay onto an image of the scene; one that throws is reported and skipped
	public BufferedImage render()
	{
		int size = Perspective.SCENE_SIZE * Perspective.TILE_PIXELS;
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		// Every overlay draws at the image's origin, whatever its position and layer; the client
		// places each overlay by those settings.
		for (Overlay overlay : overlayManager.getOverlays())
		{
			Graphics2D graphics = image.createGraphics();
			try
			{
				overlay.render(graphics);
			}
			catch (Exception e)
			{
				System.err.println("Overlay " + overlay.getClass().getSimpleName() + " failed: " + e);
			}
			finally
			{
				graphics.dispose();
			}
		}
		return image;
	}
}
