// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api;

public enum Skill
{
	WOODCUTTING,
	FLETCHING
}
