package app.woodcutting.tasks;

import java.util.Objects;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * Where a tree stands: its object id and its area, its tile and the tiles around it.
 */
public class TreeLocation
{
	private final int objectId;

	private final WorldArea area;

	private TreeLocation(int objectId, WorldArea area)
	{
		this.objectId = objectId;
		this.area = area;
	}

	/**
	 * @return the location of the given tree, or null for null
	 */
	public static TreeLocation fromObject(TileObject tree)
	{
		if (tree == null)
		{
			return null;
		}
		WorldPoint tile = tree.getWorldLocation();
		// A 3x3 area centred on the tree: a tree at (3707,3835) gives x 3706..3708 and y
		// 3834..3836 on its plane.
		return new TreeLocation(tree.getId(), new WorldArea(tile.getX() - 1, tile.getY() - 1, 3, 3, tile.getPlane()));
	}

	public int getObjectId()
	{
		return objectId;
	}

	public WorldArea getArea()
	{
		return area;
	}

	@Override
	public boolean equals(Object o)
	{
		// Both id and area must match, so two trees of one id on different tiles differ.
		return o instanceof TreeLocation && ((TreeLocation) o).objectId == objectId && ((TreeLocation) o).area.equals(area);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(objectId, area);
	}
}
