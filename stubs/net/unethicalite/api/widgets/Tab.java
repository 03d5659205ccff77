// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.widgets;

public enum Tab
{
	INVENTORY
}
