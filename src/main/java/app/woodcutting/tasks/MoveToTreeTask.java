package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Moving to next tree", priority = 100)
public class MoveToTreeTask extends Task
{
	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;

	private static final String[] STRINGS = {
		desDecode("", "")
	};

	/**
	 * Constructs a new {@link MoveToTreeTask} with the given {@link SquireWoodcutterPlugin} and {@link SquireWoodcutterConfig}.
	 *
	 * @param plugin the {@link SquireWoodcutterPlugin} to use
	 * @param config the {@link SquireWoodcutterConfig} to use
	 */
	@Inject
	public MoveToTreeTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	/**
	 * Decodes an embedded string: Base64, then DES with a key derived from a digest of the given key.
	 */
	private static String desDecode(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Moves the player towards the trees while fast tick chopping is enabled.
	 * Run is toggled on when there is run energy and it is disabled.
	 * Outside the tree area the player walks to its center, but only if the inventory matches the inventory setup.
	 * Inside the tree area the nearest tree is found and, if it is at least the chop limit away, interacted with.
	 *
	 * @return true if an action was taken, false otherwise
	 */
	@Override
	public boolean run()
	{
		if(!config.fastTickChop())
		{
			return false;
		}

		Player player = Players.getLocal();

		if(Inventory.isFull())
		{
			return false;
		}

		if (player == null){
			return false;
		}

		if (!Movement.shouldWalk()){
			return false;
		}

		if(Movement.getRunEnergy() >= 4 && !Movement.isRunEnabled())
		{
			Movement.toggleRun();
			return true;
		}

		if(!this.plugin.getTreeArea().contains(player))
		{
			if(!this.plugin.getInventorySetup().matchesInventory())
			{
				return false;
			}

			Movement.walkTo(this.plugin.getTreeArea().getCenter());
			return true;
		}

		TileObject tree = TileObjects.getNearest(t -> t.getName().contains(config.tree().getTreeName()));
		if(tree == null)
		{
			return false;
		}

		if (!config.bank()) {
			// Drops logs if not banking
			if (Inventory.contains(6333)) {
				Inventory.dropAll(6333);
			}
		}


		if(tree.distanceTo(player) >= this.plugin.getChopLimit())
		{
			tree.interact(STRINGS[0]);
			return true;
		}

		return false;
	}
}
