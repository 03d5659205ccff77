// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Tabs
{
	public static boolean isOpen(Tab tab)
	{
		return Static.getClient().getOpenTab() == tab;
	}

	public static void open(Tab tab)
	{
		Static.getClient().send("open tab " + tab);
		Static.getClient().setOpenTab(tab);
	}
}
