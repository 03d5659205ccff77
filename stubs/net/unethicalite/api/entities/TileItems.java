// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems
{
	/**
	 * @return the item on the local player's plane that passes the test nearest to the local player, else null
	 */
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		Player player = Players.getLocal();
		return Static.getClient().getTileItems().stream()
			.filter(i -> player != null && i.getWorldLocation().getPlane() == player.getWorldLocation().getPlane())
			.filter(filter)
			.min(Comparator.comparingInt(i -> i.distanceTo(player)))
			.orElse(null);
	}
}
