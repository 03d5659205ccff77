package app.woodcutting.tasks;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

/**
 * Finds whether a tree still stands.
 */
public final class TreeTracker
{
	private TreeTracker()
	{
	}

	/**
	 * @return the tree's location while an object with its id still stands on its tile, else null
	 */
	public static TreeLocation find(TileObject tree)
	{
		// Matches both id and exact tile; tree must not be null. Gives null once nothing of that
		// id stands there.
		TileObject standing = TileObjects.getNearest(o -> o.getId() == tree.getId()
				&& o.getWorldLocation().equals(tree.getWorldLocation()));
		return TreeLocation.fromObject(standing);
	}
}
