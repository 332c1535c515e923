package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the client's task loop: runs the tasks in priority order until a blocking one acts.
 */
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void setTasks(List<Task> made)
	{
		tasks.clear();
		tasks.addAll(made);
		tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	public void loop()
	{
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					currentTask = task.getDesc().name();
					if (task.getDesc().blocking())
					{
						return;
					}
				}
			}
			catch (Exception e)
			{
				System.err.println("Task " + task.getClass().getSimpleName() + " failed: " + e);
			}
		}
	}
}
