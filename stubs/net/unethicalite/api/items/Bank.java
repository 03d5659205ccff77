// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.items;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	/**
	 * Opens the bank when the local player stands in a bank's area.
	 *
	 * @return whether the bank opened
	 */
	public static boolean open()
	{
		Client client = Static.getClient();
		for (BankLocation bank : BankLocation.values())
		{
			if (bank.getArea().contains(client.getLocalPlayer()))
			{
				// Opens at once here, unlike the client, where opening waits for the server.
				client.send("open bank");
				client.setBankOpen(true);
				return true;
			}
		}
		return false;
	}

	public static void close()
	{
		Static.getClient().send("close bank");
		Static.getClient().setBankOpen(false);
	}

	/**
	 * Moves every item with the id from the inventory to the bank.
	 */
	public static void depositAll(int id)
	{
		Client client = Static.getClient();
		move(id, Integer.MAX_VALUE, client.getInventory(), client.getBank(), "deposit ");
	}

	/**
	 * Moves up to the amount of the item from the bank to the inventory.
	 */
	public static void withdraw(int id, int amount)
	{
		Client client = Static.getClient();
		move(id, amount, client.getBank(), client.getInventory(), "withdraw ");
	}

	public static void withdrawAll(int id)
	{
		withdraw(id, Integer.MAX_VALUE);
	}

	private static void move(int id, int amount, List<Item> from, List<Item> to, String action)
	{
		int moved = 0;
		String name = null;
		for (Item item : List.copyOf(from))
		{
			if (item.getId() == id && moved < amount)
			{
				int taken = Math.min(item.getQuantity(), amount - moved);
				from.remove(item);
				if (taken < item.getQuantity())
				{
					from.add(new Item(id, item.getName(), item.getQuantity() - taken));
				}
				moved += taken;
				name = item.getName();
			}
		}
		if (moved > 0)
		{
			to.add(new Item(id, name, moved));
			Static.getClient().send(action + moved + " " + name);
		}
	}
}
