// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().send("interact " + name + " [" + action + "]");
	}
}
