package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * Priority -1 places this after every task left at the default priority 0.
 */
@TaskDescriptor(name = "Chopping", priority = -1)
public class ChopTreeTask extends Task
{
	private final SquireWoodcutterConfig config;

	/**
	 * Constructs a new {@link ChopTreeTask} with the given {@link SquireWoodcutterConfig}.
	 *
	 * @param config the {@link SquireWoodcutterConfig} to use
	 */
	@Inject
	public ChopTreeTask(SquireWoodcutterConfig config)
	{
		this.config = config;
	}

	/**
	 * Chops the nearest tree of the set type when fast tick chopping is off, the inventory is not full,
	 * the bank is closed and the player is idle.
	 *
	 * @return true if a tree was chopped, false otherwise
	 */
	@Override
	public boolean run()
	{
		// With fast-tick chopping on, this task stands aside and leaves chopping to the fast-tick
		// tasks.
		if (config.fastTickChop() || Inventory.isFull() || Bank.isOpen())
		{
			return false;
		}

		Player player = Players.getLocal();
		// No player before login; while the player animates or moves no new chop is sent, so one
		// is not re-sent every tick.
		if (player == null || player.isAnimating() || player.isMoving())
		{
			return false;
		}

		// Matches any object whose name contains the tree name: "Teak" matches "Teak tree".
		TileObject tree = TileObjects.getNearest(t -> t.getName().contains(config.tree().getTreeName()));
		if (tree == null)
		{
			return false;
		}

		tree.interact("Chop down");
		return true;
	}
}
