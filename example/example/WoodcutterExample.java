package example;

import app.woodcutting.tasks.TreeType;

import com.google.inject.Guice;

import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Does the game client's part for the woodcutter: lays out a small world in the stand-in client, starts the plugin,
 * logs the player in and runs 20 game ticks. Settings come as key=value arguments; logs=N sets the logs held.
 */
public final class WoodcutterExample
{
	/** Where the player stands: inside the plugin's tree area. */
	public static final WorldPoint START = new WorldPoint(3705, 3835, 0);

	/**
	 * The one object id shared by every tree laid out by world(), so TreeTracker tells these trees
	 * apart only by tile.
	 */
	private static final int TREE_ID = 9036;

	/**
	 * Log item ids for each tree type; every TreeType needs an entry, or unboxing the null from
	 * get in world() throws.
	 */
	private static final Map<TreeType, Integer> LOG_IDS = Map.of(TreeType.TEAK, 6333, TreeType.MAHOGANY, 6332,
			TreeType.REDWOOD, 19669);

	private WoodcutterExample()
	{
	}

	public static void main(String[] args) throws IOException
	{
		EventBus eventBus = new EventBus();
		ConfigManager configManager = new ConfigManager(eventBus);
		String group = SquireWoodcutterConfig.class.getAnnotation(ConfigGroup.class).value();
		int logs = 1;
		for (String arg : args)
		{
			// The limit of 2 keeps any later '=' inside the value; an argument without '=' has no
			// setting[1] and throws.
			String[] setting = arg.split("=", 2);
			if (setting[0].equals("logs"))
			{
				logs = Integer.parseInt(setting[1]);
			}
			else
			{
				// Settings are stored before inject, so the config read on the following lines
				// already holds them.
				configManager.setConfiguration(group, setting[0], setting[1]);
			}
		}

		OverlayManager overlayManager = new OverlayManager();
		SquireWoodcutterPlugin plugin = inject(configManager, eventBus, overlayManager);
		Client client = world(plugin.getWoodcutterConfig().tree(), logs);
		// The plugin's tasks reach the client through Static, so it is set before startUp.
		Static.setClient(client);

		eventBus.register(plugin);
		plugin.startUp();
		// The player appears only after startUp, so the plugin starts logged out and records its
		// setup on the first tick.
		client.setLocalPlayer(new Player(START));

		for (int tick = 1; tick <= 20; tick++)
		{
			// The count is taken before the tick so only this tick's messages are printed.
			int sent = client.getSent().size();
			eventBus.post(new GameTick());
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " "
					+ client.getSent().subList(sent, client.getSent().size()));
		}

		BufferedImage image = new BufferedImage(280, 140, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		// Overlays are drawn before shutDown, which removes them.
		overlayManager.getOverlays().forEach(overlay -> overlay.render(graphics));
		graphics.dispose();
		ImageIO.write(image, "png", new File("overlay.png"));
		System.out.println("overlay drawn into overlay.png");

		plugin.shutDown();
	}

	/**
	 * Makes one injector, as the client does, binding the plugin and the client's parts and installing the plugin
	 * as a module; it injects the plugin's members.
	 */
	public static SquireWoodcutterPlugin inject(ConfigManager configManager, EventBus eventBus,
			OverlayManager overlayManager)
	{
		SquireWoodcutterPlugin plugin = new SquireWoodcutterPlugin();
		Guice.createInjector(binder ->
		{
			// Instance bindings have their members injected when the injector is made, so the
			// plugin's @Inject fields are filled before it is returned.
			binder.bind(SquireWoodcutterPlugin.class).toInstance(plugin);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			// Installing the plugin as a module lets it add its own bindings to the same injector.
			binder.install(plugin);
		});
		return plugin;
	}

	/**
	 * Lays out a logged out client: trees of the given type near {@link #START}, a bird's nest, and an inventory of
	 * an axe, a knife, a clean herb, swamp tar, a pestle and mortar and the given number of logs.
	 */
	public static Client world(TreeType tree, int logs)
	{
		Client client = new Client();
		client.setBase(3648, 3776);
		client.setRunEnergy(100);
		for (WorldPoint tile : List.of(new WorldPoint(3707, 3835, 0), new WorldPoint(3703, 3838, 0),
				new WorldPoint(3712, 3831, 0)))
		{
			// Trees at 2, 3 and 7 tiles from START, counting the larger of the x and y gaps; the
			// nest is 2 tiles away.
			client.getTileObjects().add(new TileObject(TREE_ID, tree.getObjectName(), tile, "Chop down"));
		}
		client.getTileItems().add(new TileItem("Bird nest", new WorldPoint(3706, 3837, 0)));
		client.getInventory().addAll(List.of(new Item(1359, "Rune axe", 1), new Item(946, "Knife", 1),
				new Item(249, "Guam leaf", 1), new Item(1939, "Swamp tar", 100), new Item(233, "Pestle and mortar", 1)));
		// Five fixed items plus the logs; 23 logs make 28 items, which the harness treats as a
		// full inventory.
		for (int i = 0; i < logs; i++)
		{
			client.getInventory().add(new Item(LOG_IDS.get(tree), tree.getName() + " logs", 1));
		}
		return client;
	}
}
