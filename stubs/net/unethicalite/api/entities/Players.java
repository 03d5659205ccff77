// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}
}
