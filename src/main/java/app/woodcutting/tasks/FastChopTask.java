package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Chopping (fast)", priority = 75, register = true)
public class FastChopTask extends Task
{

	private final SquireWoodcutterPlugin plugin;

	private final SquireWoodcutterConfig config;

	private static final String[] STRINGS = {
		desDecode("", ""),
		xorDecode("", ""),
		cipherDecode("", ""),
		xorDecode("", "")
	};

	/**
	 * Creates a new instance of the task using the given plugin and config.
	 *
	 * @param plugin the plugin that this task is a part of
	 * @param config the config of the plugin that this task is a part of
	 */
	@Inject
	public FastChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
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
	 * Decodes an embedded string: Base64, then a cipher keyed with the full digest of the given key.
	 */
	private static String cipherDecode(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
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
	 * Chops trees using the fast tick method when it is enabled in the config.
	 * Run is toggled on inside the tree area, then the nearest tree is looked up.
	 * If the tree is within the chop limit it is chopped, either again after enough ticks without experience
	 * while not banking, or when the player is in one of the chopping animations and moving.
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

		if(Bank.isOpen())
		{
			return false;
		}

		if(Inventory.isFull())
		{
			return false;
		}

		Player player = Players.getLocal();

		if (player == null){
			return false;
		}


		if(player.getWorldLocation().isInArea(this.plugin.getTreeArea()))
		{
			if(!Movement.isRunEnabled() && Movement.getRunEnergy() >= 1)
			{
				Movement.toggleRun();
				return true;
			}
		}

		TileObject tree = TileObjects.getNearest(t -> t.getName().contains(config.tree().getTreeName()));
		if(tree == null)
		{
			return false;
		}

		if (TreeTracker.find(tree) == null){
			System.out.println(STRINGS[0]);
			return false;
		}

		if((plugin.getTicksSinceXp() >= 12 && !config.bank() && tree.distanceTo(player) <= this.plugin.getChopLimit()
				&& !player.isMoving() && Inventory.contains(i -> i.getName().contains(config.tree().getTreeName()))))
		{
			Log.info(STRINGS[1]);
			tree.interact(STRINGS[2]);
			return true;
		}

		if(tree.distanceTo(player) >= this.plugin.getChopLimit())
		{
			return false;
		}

		if(isAnimating() && player.isMoving())
		{
			tree.interact(STRINGS[3]);
			sleep(1);
			return true;
		}

		return false;

	}

	/**
	 * @return true if the local player is playing animation 5249 or 1248
	 */
	private boolean isAnimating()
	{
		return Players.getLocal().getAnimation() == 5249 ||
				Players.getLocal().getAnimation() == 1248;
	}

}
