// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api.coords;

import java.util.Objects;

public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/**
	 * @return the larger of the two axis distances, or {@link Integer#MAX_VALUE} across planes
	 */
	public int distanceTo(WorldPoint other)
	{
		if (plane != other.plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public boolean isInArea(WorldArea... areas)
	{
		for (WorldArea area : areas)
		{
			if (area.contains(this))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}
}
