/*
 * Runs the ordinary woodcutting tasks through the Harness. It covers chopping while idle,
 * dropping, banking or fletching when the inventory is full, the redwood upper level and picking
 * up bird's nests.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class WoodcutterTasksTest
{
	@Test
	void chopsTheNearestTreeWhileIdle()
	{
		Harness harness = new Harness(1);
		assertEquals(List.of("interact Teak tree [Chop down]"), harness.tick(1));
		assertEquals("Chopping", harness.currentTask());

		// With animation 867 set, the tick sends nothing, since ChopTreeTask returns false for an
		// animating player.
		harness.player.setAnimation(867);
		assertEquals(List.of(), harness.tick(1));
	}

	@Test
	void dropsEightItemsATickWhenFullAndHoldsTheLoop()
	{
		Harness harness = new Harness(23);
		// Five tools plus 23 logs fill 28 slots. The drop task sends eight drops in a tick and,
		// holding the loop, sends eight more on the next tick.
		assertEquals(8, harness.tick(1).size());
		assertEquals("Dropping logs", harness.currentTask());
		assertEquals(8, harness.tick(1).size());
	}

	@Test
	void banksWhenFull()
	{
		Harness harness = new Harness(1, "bank", "true");
		assertEquals(List.of("interact Teak tree [Chop down]"), harness.tick(1));

		harness = new Harness(23, "bank", "true");
		// Banking walks, opens the bank and then sends six messages that empty the inventory. Six
		// is the number of distinct ids held: five tools plus teak logs, none of them in the setup
		// that was recorded on an empty inventory.
		assertEquals(List.of("walk 3740,3805,0"), harness.tick(1));
		assertEquals(List.of("open bank"), harness.tick(1));
		assertEquals(6, harness.tick(1).size());
		assertTrue(harness.client.getInventory().isEmpty());
		assertEquals(List.of(), harness.tick(2));
		assertEquals(List.of("close bank"), harness.tick(1));
		assertEquals("Banking", harness.currentTask());
	}

	@Test
	void staysOnTheRedwoodLevelWithoutALadder()
	{
		Harness harness = new Harness(23, "bank", "true", "tree", "REDWOOD");
		// On plane 1 with a full inventory and banking on, the tick sends nothing.
		harness.player.setWorldLocation(new WorldPoint(3705, 3835, 1));
		assertEquals(List.of(), harness.tick(1));
	}

	@Test
	void cutsLogsWithAKnifeWhenFull()
	{
		Harness harness = new Harness(23, "cutLogs", "true");
		// Cutting first opens the inventory tab, then uses a log on the knife, waits two quiet
		// ticks and, once the production window is open, picks the previous option.
		assertEquals(List.of("open tab INVENTORY"), harness.tick(1));
		List<String> sent = harness.tick(1);
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).endsWith(" on Knife"));
		assertEquals(List.of(), harness.tick(2));
		harness.client.setProductionOpen(true);
		assertEquals(List.of("choose previous option"), harness.tick(1));
		assertEquals("Fletching Logs", harness.currentTask());

		// Slot 1 holds the knife, so replacing it with a log leaves no knife, and five ticks send
		// nothing.
		harness.client.getInventory().set(1, new Item(6333, "Teak logs", 1));
		assertEquals(List.of(), harness.tick(5));
	}

	@Test
	void picksUpANestCloserThanSixTiles()
	{
		Harness harness = new Harness(1, "pickUpNest", "true");
		// nestCount is static, so the count is compared with its value before the tick.
		int nests = SquireWoodcutterPlugin.nestCount;
		List<String> sent = harness.tick(1);
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).startsWith("interact Bird nest"));
		assertEquals(nests + 1, SquireWoodcutterPlugin.nestCount);

		// This nest is six tiles from START at 3705,3835, while the first was two tiles away at
		// 3706,3837. It is not closer than six, so the tree is chopped instead.
		harness.client.getTileItems().set(0, new TileItem("Bird nest", new WorldPoint(3711, 3835, 0)));
		assertEquals(List.of("interact Teak tree [Chop down]"), harness.tick(1));
	}
}
