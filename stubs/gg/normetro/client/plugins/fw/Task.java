package gg.normetro.client.plugins.fw;

/**
 * Stand-in for the client's task: one step of the plug-in's loop; true when it acted.
 */
public abstract class Task
{
	public abstract boolean run();

	// The host runs the loop once a tick, so a task's pause ends at once here
	protected static void sleep(int ticks)
	{
	}

	public TaskDesc getDesc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}
}
