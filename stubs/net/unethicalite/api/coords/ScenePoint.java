// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class ScenePoint
{
	private final int x;
	private final int y;

	private ScenePoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * @return the point less the client's scene base
	 */
	public static ScenePoint fromWorld(WorldPoint worldPoint)
	{
		Client client = Static.getClient();
		return new ScenePoint(worldPoint.getX() - client.getBaseX(), worldPoint.getY() - client.getBaseY());
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
