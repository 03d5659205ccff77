/*
 * Declares the woodcutter's settings under the config group that the example and the test harness
 * write to by key. Every setting defaults to off except the tree, which defaults to teak.
 */
package gg.normetro.woodcutting;

import app.woodcutting.tasks.TreeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The woodcutter's settings: the tree and the mode.
 */
@ConfigGroup("squirewoodcutter")
public interface SquireWoodcutterConfig extends Config
{
	/**
	 * The keyName values are the keys that key=value arguments and harness settings must use; the
	 * tree is given by its enum name, as in tree=REDWOOD.
	 */
	@ConfigItem(keyName = "tree", name = "Tree", description = "The tree to chop")
	default TreeType tree()
	{
		return TreeType.TEAK;
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "Bank the logs instead of dropping them")
	default boolean bank()
	{
		return false;
	}

	@ConfigItem(keyName = "cutLogs", name = "Cut logs", description = "Cut the logs with a knife when the inventory is full")
	default boolean cutLogs()
	{
		return false;
	}

	/**
	 * When this is on, ChopTreeTask always returns false, so it never chops.
	 */
	@ConfigItem(keyName = "fastTickChop", name = "Fast-tick chop", description = "Chop on fast ticks in the tree area")
	default boolean fastTickChop()
	{
		return false;
	}

	@ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Pick up bird's nests")
	default boolean pickUpNest()
	{
		return false;
	}
}
