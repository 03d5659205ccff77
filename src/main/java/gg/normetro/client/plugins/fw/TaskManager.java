package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs the tasks once a game tick, from the highest priority down, until one acts.
 */
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();

	private Task blockingTask;

	private int sleepTicks;

	private String currentTask;

	/**
	 * Adds a task; among equal priorities, tasks run in the order they were added.
	 */
	public void add(Task task)
	{
		tasks.add(task);
		// List.sort is stable and the reversed comparator still treats equal priorities as equal,
		// so ties keep insertion order.
		tasks.sort(Comparator.comparingInt((Task t) -> descriptor(t).priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public void clear()
	{
		// currentTask is kept, so the last name survives a restart.
		tasks.clear();
		blockingTask = null;
		sleepTicks = 0;
	}

	/**
	 * Runs one round: skipped while asleep; a blocking task that acted runs alone until it returns false;
	 * else the first task, by priority, that acts ends the round.
	 */
	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (sleepTicks > 0)
		{
			// A sleep of 2 set on one tick skips the next two ticks whole.
			sleepTicks--;
			return;
		}

		if (blockingTask != null)
		{
			if (!runTask(blockingTask))
			{
				// The round that releases the blocking task runs nothing else; the other tasks
				// resume next tick.
				blockingTask = null;
			}
			return;
		}

		for (Task task : tasks)
		{
			if (runTask(task))
			{
				if (descriptor(task).blocking())
				{
					blockingTask = task;
				}
				return;
			}
		}
	}

	private boolean runTask(Task task)
	{
		// Reset so a sleep from an earlier run does not carry over.
		task.sleepTicks = 0;
		boolean acted = task.run();
		// Sleep counts even when the task did not act, and the longest request in a round wins.
		sleepTicks = Math.max(sleepTicks, task.sleepTicks);
		if (acted)
		{
			currentTask = descriptor(task).name();
		}
		return acted;
	}

	private static TaskDescriptor descriptor(Task task)
	{
		return task.getClass().getAnnotation(TaskDescriptor.class);
	}

	/**
	 * @return the name of the task that acted last, or null before any did
	 */
	public String getCurrentTask()
	{
		return currentTask;
	}
}
