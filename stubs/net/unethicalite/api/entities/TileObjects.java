// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
	/**
	 * @return the objects on the local player's plane that pass the test, nearest to the local player first
	 */
	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		Player player = Players.getLocal();
		return Static.getClient().getTileObjects().stream()
			.filter(o -> player != null && o.getWorldLocation().getPlane() == player.getWorldLocation().getPlane())
			.filter(filter)
			.sorted(Comparator.comparingInt(o -> o.distanceTo(player)))
			.collect(Collectors.toList());
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Arrays.asList(names).contains(o.getName()));
	}
}
