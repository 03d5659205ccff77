package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.plugins.fw.TaskManager;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin whose work is a list of tasks, run on game ticks by its {@link TaskManager}.
 */
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	private boolean paintDisabled;

	/**
	 * @return the task classes, made by the plugin's injector on start
	 */
	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	/**
	 * Calls {@link #onStart()}, makes the tasks and hands them to the manager, which then runs on game ticks.
	 */
	@Override
	public void startUp()
	{
		onStart();
		for (Class<?> type : tasks())
		{
			// Made by the injector so @Inject constructors get their config or plugin; every task
			// class needs a TaskDescriptor, or reading register() throws.
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDescriptor.class).register())
			{
				eventBus.register(task);
			}
		}
		// The manager is registered last, so no tick runs a partial task list.
		eventBus.register(manager);
	}

	/**
	 * Stops the manager, drops the tasks and calls {@link #onStop()}.
	 */
	@Override
	public void shutDown()
	{
		// The manager leaves the bus first so no tick runs tasks being removed.
		eventBus.unregister(manager);
		for (Task task : manager.getTasks())
		{
			eventBus.unregister(task);
		}
		manager.clear();
		onStop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}
}
