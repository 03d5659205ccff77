package gg.normetro.client.plugins.fw;

/**
 * One step of a plugin's work, run by the {@link TaskManager} on game ticks.
 */
public abstract class Task
{
	/**
	 * Set by sleep() during run; the manager resets it before each run and reads it after.
	 */
	int sleepTicks;

	/**
	 * Does this task's work for one tick when it applies.
	 *
	 * @return true if an action was taken, false otherwise
	 */
	public abstract boolean run();

	/**
	 * No task runs in the given number of following ticks.
	 *
	 * @param ticks the number of ticks to skip
	 */
	protected void sleep(int ticks)
	{
		// A later call in the same run replaces an earlier one.
		this.sleepTicks = ticks;
	}
}
