package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * Stand-in for the client's task plug-in: on start it makes its tasks through its injector, orders
 * them, registers those that ask for it on the event bus and calls {@link #onStart()}; the host runs
 * {@link #loop()} once a tick.
 */
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private EventBus pluginEventBus;

	private final TaskManager manager = new TaskManager();
	private Instant started;
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		List<Task> made = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			made.add((Task) injector.getInstance(type));
		}
		manager.setTasks(made);
		manager.getTasks().stream().filter(task -> task.getDesc().register()).forEach(pluginEventBus::register);
		onStart();
	}

	@Override
	public void shutDown()
	{
		manager.getTasks().forEach(pluginEventBus::unregister);
		onStop();
	}

	public void loop()
	{
		manager.loop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
