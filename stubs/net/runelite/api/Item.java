// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;

	public Item(int id, String name, int quantity)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void interact(String action)
	{
		Static.getClient().send("interact " + name + " [" + action + "]");
	}

	public void useOn(Item other)
	{
		Static.getClient().send("use " + name + " on " + other.getName());
	}
}
