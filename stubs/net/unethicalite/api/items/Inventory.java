// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= 28;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).findFirst().orElse(null);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	/**
	 * Drops every item with one of the ids: each is sent a drop and leaves the inventory.
	 */
	public static void dropAll(int... ids)
	{
		for (Item item : getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())))
		{
			item.interact("Drop");
			// Gone at once here, unlike the client, which waits on the server.
			Static.getClient().getInventory().remove(item);
		}
	}
}
