/*
 * Calls TaskManager.onGameTick directly and records the descriptor name of each Step that runs.
 * This checks the order of runs, the hold of a blocking task and sleeping.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	private final List<String> ran = new ArrayList<>();

	private final TaskManager manager = new TaskManager();

	/**
	 * A Step acts as its acts flag says and calls sleep only when sleepFor is above zero.
	 * Subclasses differ only in their descriptors.
	 */
	abstract class Step extends Task
	{
		boolean acts;

		int sleepFor;

		@Override
		public boolean run()
		{
			ran.add(getClass().getAnnotation(TaskDescriptor.class).name());
			if (sleepFor > 0)
			{
				sleep(sleepFor);
			}
			return acts;
		}
	}

	@TaskDescriptor(name = "low")
	class Low extends Step
	{
	}

	@TaskDescriptor(name = "high", priority = 5)
	class High extends Step
	{
	}

	@TaskDescriptor(name = "tie", priority = 5)
	class Tie extends Step
	{
	}

	@TaskDescriptor(name = "hold", priority = 1, blocking = true)
	class Hold extends Step
	{
	}

	/**
	 * Clears the record, runs one tick and returns a copy, so each assertion sees only that tick's
	 * runs.
	 */
	private List<String> round()
	{
		ran.clear();
		manager.onGameTick(new GameTick());
		return List.copyOf(ran);
	}

	@Test
	void runsByPriorityTiesInOrderUntilOneActs()
	{
		Low low = new Low();
		Tie tie = new Tie();
		manager.add(low);
		manager.add(new High());
		manager.add(tie);
		// High and Tie share priority 5 and keep the order they were added, ahead of Low at the
		// default 0. None of them acts, so all three run and no name is recorded.
		assertEquals(List.of("high", "tie", "low"), round());
		assertNull(manager.getCurrentTask());

		tie.acts = true;
		assertEquals(List.of("high", "tie"), round());
		assertEquals("tie", manager.getCurrentTask());
	}

	@Test
	void aBlockingTaskRunsAloneUntilItStops()
	{
		High high = new High();
		Hold hold = new Hold();
		manager.add(hold);
		manager.add(high);
		hold.acts = true;
		// Hold at priority 1 acts after High declines, so it becomes the blocking task. Next round
		// only Hold runs, even though High now acts.
		assertEquals(List.of("high", "hold"), round());
		high.acts = true;
		assertEquals(List.of("hold"), round());
		hold.acts = false;
		// Hold returns false, which releases the hold and ends that round; High runs in the
		// following round.
		assertEquals(List.of("hold"), round());
		assertEquals(List.of("high"), round());
		assertEquals("high", manager.getCurrentTask());
	}

	@Test
	void sleepSkipsRounds()
	{
		High high = new High();
		manager.add(high);
		high.acts = true;
		high.sleepFor = 2;
		// sleep(2) sets the manager's sleepTicks to 2. The next two ticks only count down, and the
		// fourth tick runs the tasks again.
		assertEquals(List.of("high"), round());
		assertEquals(List.of(), round());
		assertEquals(List.of(), round());
		assertEquals(List.of("high"), round());
	}
}
