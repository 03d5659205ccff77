package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * The items, and their amounts, that the inventory should hold.
 */
public class InventorySetup
{
	/** Set-up item ids and their amounts; {@link #ANY} for an item of any amount. */
	private final Map<Integer, Integer> amounts = new LinkedHashMap<>();

	/**
	 * Sentinel amount; add(id, -1) stores the same value and so also means any amount.
	 */
	private static final int ANY = -1;

	public void add(int id, int amount)
	{
		amounts.put(id, amount);
	}

	/**
	 * Adds an item of any amount, at least one.
	 */
	public void add(int id)
	{
		amounts.put(id, ANY);
	}

	/**
	 * @return true when every inventory item is in the setup and every set-up item is there in at least its amount
	 */
	public boolean matchesInventory()
	{
		if (Inventory.contains(item -> !amounts.containsKey(item.getId())))
		{
			return false;
		}
		// Math.max makes ANY, and an amount of 0, ask for at least one.
		return amounts.entrySet().stream().allMatch(e -> count(e.getKey()) >= Math.max(e.getValue(), 1));
	}

	/**
	 * With the bank open, deposits every item not in the setup, then withdraws what each set-up item lacks.
	 */
	public void withdraw()
	{
		for (Item item : Inventory.getAll(item -> !amounts.containsKey(item.getId())))
		{
			Bank.depositAll(item.getId());
		}
		// Items are handled in the order they were added, since the map is a LinkedHashMap.
		amounts.forEach((id, amount) ->
		{
			if (amount == ANY)
			{
				// An ANY item is withdrawn in full whatever is already held; the test ends with
				// all 40 tar.
				Bank.withdrawAll(id);
			}
			else if (count(id) < amount)
			{
				// Tops up across all stacks: 1 held of 2 withdraws 1.
				Bank.withdraw(id, amount - count(id));
			}
		});
	}

	private static int count(int id)
	{
		return Inventory.getAll(item -> item.getId() == id).stream().mapToInt(Item::getQuantity).sum();
	}
}
