// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * A concrete class here, while in RuneLite Player is an interface.
 */
public class Player implements Locatable
{
	private WorldPoint worldLocation;
	private boolean moving;
	private int animation = -1;

	public Player(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation.getX(), worldLocation.getY(), 1, 1, worldLocation.getPlane());
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}
}
