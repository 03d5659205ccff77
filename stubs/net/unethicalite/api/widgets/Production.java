// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Production
{
	public static boolean isOpen()
	{
		return Static.getClient().isProductionOpen();
	}

	public static void choosePreviousOption()
	{
		Static.getClient().send("choose previous option");
		Static.getClient().setProductionOpen(false);
	}
}
