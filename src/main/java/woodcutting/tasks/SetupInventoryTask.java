package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

/**
 * Priority 1000 puts this first in every round.
 */
@TaskDescriptor(name = "Setting up inventory", priority = 1000)
public class SetupInventoryTask extends Task
{
	private final SquireWoodcutterPlugin plugin;

	/**
	 * Constructs a new {@link SetupInventoryTask} with the given {@link SquireWoodcutterPlugin}.
	 *
	 * @param plugin the {@link SquireWoodcutterPlugin} to use
	 */
	@Inject
	public SetupInventoryTask(SquireWoodcutterPlugin plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * Records the inventory setup at the first login after the plugin was started while logged out.
	 *
	 * @return true if the setup was recorded, false otherwise
	 */
	@Override
	public boolean run()
	{
		Player player = Players.getLocal();
		// A non-null area means the setup is already recorded, so this acts once per recording;
		// before login there is no player.
		if (plugin.getArea() != null || player == null)
		{
			return false;
		}

		plugin.setArea(player.getWorldArea());
		plugin.setupInventory();
		return true;
	}
}
