// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement
{
	public static boolean shouldWalk()
	{
		return !Static.getClient().getLocalPlayer().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		setDestination(destination);
	}

	/**
	 * Puts the local player on the tile and logs the walk.
	 */
	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().send("walk " + destination.getX() + "," + destination.getY() + "," + destination.getPlane());
		// Arrives at once here, unlike the client, where walking takes ticks.
		Static.getClient().getLocalPlayer().setWorldLocation(destination);
	}

	public static void setDestination(int sceneX, int sceneY)
	{
		Client client = Static.getClient();
		setDestination(new WorldPoint(client.getBaseX() + sceneX, client.getBaseY() + sceneY, client.getPlane()));
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Static.getClient().send("toggle run");
		Static.getClient().setRunEnabled(!isRunEnabled());
	}
}
