// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.movement.pathfinder;

import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Walker
{
	/**
	 * @return of the tiles within 10 of the point, on its plane, that hold no tile object and pass the test, the
	 * nearest to the point; else null
	 */
	public static WorldPoint nearestWalkableTile(WorldPoint point, Predicate<WorldPoint> filter)
	{
		WorldPoint nearest = null;
		for (int dx = -10; dx <= 10; dx++)
		{
			for (int dy = -10; dy <= 10; dy++)
			{
				WorldPoint tile = new WorldPoint(point.getX() + dx, point.getY() + dy, point.getPlane());
				boolean free = Static.getClient().getTileObjects().stream()
					.map(TileObject::getWorldLocation).noneMatch(tile::equals);
				if (free && filter.test(tile) && (nearest == null || tile.distanceTo(point) < nearest.distanceTo(point)))
				{
					nearest = tile;
				}
			}
		}
		return nearest;
	}
}
