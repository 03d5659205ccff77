package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Picking up nest")
public class PickUpNestTask extends Task
{
	private final SquireWoodcutterConfig config;

	private static final Logger log = LoggerFactory.getLogger(PickUpNestTask.class);

	private static final String[] STRINGS = {
		xorDecode("", ""),
		xorDecode("", "")
	};

	/**
	 * Constructs a new {@link PickUpNestTask} with the given {@link SquireWoodcutterConfig}.
	 *
	 * @param config the {@link SquireWoodcutterConfig} to use
	 */
	@Inject
	public PickUpNestTask(SquireWoodcutterConfig config)
	{
		this.config = config;
	}

	/**
	 * Decodes an embedded string: Base64, then XOR with the repeated key.
	 */
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

	/**
	 * Picks up the nearest matching tile item if nest pick up is enabled,
	 * the inventory is not full and the item is closer than 6 tiles.
	 *
	 * @return {@code true} if the item was interacted with, {@code false} otherwise
	 */
	@Override
	public boolean run()
	{

		if(!config.pickUpNest())
		{
			return false;
		}

		if(Inventory.isFull())
		{
			return false;
		}

		TileItem nest = TileItems.getNearest(tileItem -> tileItem.getName().toLowerCase().contains(STRINGS[1]));

		if(nest == null)
		{
			return false;
		}

		if(Players.getLocal().distanceTo(nest) >= 6)
		{
			return false;
		}

		nest.interact(STRINGS[0]);

		SquireWoodcutterPlugin.nestCount += 1;

		return true;
	}
}
