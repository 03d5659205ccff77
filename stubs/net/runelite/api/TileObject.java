// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api;

import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * A concrete class holding fixed values here, while in RuneLite TileObject is an interface.
 */
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final String[] actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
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

	public boolean hasAction(String action)
	{
		return Arrays.asList(actions).contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().send("interact " + name + " [" + action + "]");
	}
}
