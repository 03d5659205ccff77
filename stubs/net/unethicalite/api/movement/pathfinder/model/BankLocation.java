// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	FOSSIL_ISLAND(new WorldArea(3738, 3803, 5, 5, 0)),
	WOODCUTTING_GUILD(new WorldArea(1589, 3475, 4, 5, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/**
	 * @return the bank nearest to the local player
	 */
	public static BankLocation getNearest()
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.area.getCenter().distanceTo(player))).orElseThrow();
	}
}
