package gg.normetro.woodcutting;

import example.WoodcutterExample;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Joins the plugin as the example does: the settings, the example's world, the plugin started while logged out,
 * then the player logged in and the first tick run.
 */
final class Harness
{
	final EventBus eventBus = new EventBus();

	final ConfigManager configManager = new ConfigManager(eventBus);

	final OverlayManager overlayManager = new OverlayManager();

	final SquireWoodcutterPlugin plugin;

	final Client client;

	final Player player = new Player(WoodcutterExample.START);

	/**
	 * @param logs the logs held; 23 fill the inventory
	 * @param settings setting keys and values, in pairs
	 */
	Harness(int logs, String... settings)
	{
		// Settings come in key, value pairs; an odd count throws on the missing value.
		for (int i = 0; i < settings.length; i += 2)
		{
			// Written under the config group before inject, so the config built there reads them.
			configManager.setConfiguration("squirewoodcutter", settings[i], settings[i + 1]);
		}
		plugin = WoodcutterExample.inject(configManager, eventBus, overlayManager);
		client = WoodcutterExample.world(plugin.getWoodcutterConfig().tree(), logs);
		Static.setClient(client);
		eventBus.register(plugin);
		plugin.startUp();
		// Logged in only after startUp, so the first tick is the first login.
		client.setLocalPlayer(player);
		// recording held items rests on a hidden string, so the first tick records an empty inventory
		List<Item> held = List.copyOf(client.getInventory());
		client.getInventory().clear();
		tick(1);
		// Items return after the recorded tick, so the setup stays empty and every held item lies
		// outside it.
		client.getInventory().addAll(held);
	}

	/**
	 * @return what the client sent in the ticks
	 */
	List<String> tick(int ticks)
	{
		int from = client.getSent().size();
		for (int i = 0; i < ticks; i++)
		{
			eventBus.post(new GameTick());
		}
		// A copy, so later ticks do not change what a caller holds.
		return List.copyOf(client.getSent().subList(from, client.getSent().size()));
	}

	String currentTask()
	{
		return plugin.getManager().getCurrentTask();
	}
}
