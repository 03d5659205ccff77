/*
 * Runs the plugin with fast-tick chopping on through the Harness. Each test checks the messages
 * the client sends per tick and the name of the task that acted last, while moving the player, its
 * animation and the held items between ticks.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.woodcutting.tasks.TreeLocation;

import example.WoodcutterExample;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

import org.junit.jupiter.api.Test;

class FastTickTasksTest
{
	/**
	 * The tracking task, first in priority, finds stumps by a hidden name: with none here it lets the round go on.
	 */
	@Test
	void runsWalksIntoTheTreeAreaAndMovesToAFarTree()
	{
		Harness harness = new Harness(1, "fastTickChop", "true");
		// With run not enabled in the example world, the first tick sends only a run toggle,
		// reported under the task that moves to the next tree.
		assertEquals(List.of("toggle run"), harness.tick(1));
		assertEquals("Moving to next tree", harness.currentTask());

		// At 3716,3838 the player is outside the 3x3 area of each of the three trees. That tick
		// first drops the held teak log and then interacts with a teak tree.
		harness.player.setWorldLocation(new WorldPoint(3716, 3838, 0));
		List<String> sent = harness.tick(1);
		assertEquals("interact Teak logs [Drop]", sent.get(0));
		assertTrue(sent.get(1).startsWith("interact Teak tree"));
		assertFalse(Inventory.contains(6333));

		// At 3690,3835 nothing is sent while the inventory holds items. Once it is emptied, the
		// player is walked to 3709,3835.
		harness.player.setWorldLocation(new WorldPoint(3690, 3835, 0));
		assertEquals(List.of(), harness.tick(1));
		harness.client.getInventory().clear();
		assertEquals(List.of("walk 3709,3835,0"), harness.tick(1));
	}

	@Test
	void stepsBesideTheTreeUsingHerbOnTar()
	{
		Harness harness = new Harness(1, "fastTickChop", "true");
		harness.client.setRunEnabled(true);
		// With run on, the first tick uses the herb on the tar and moves the player into the 3x3
		// area around the tree at 3707,3835. That area spans x 3706 to 3708, which puts the player
		// one tile from START.
		assertTrue(harness.tick(1).contains("use Guam leaf on Swamp tar"));
		assertEquals("Walking to next tile", harness.currentTask());
		TreeLocation tree = TreeLocation.fromObject(harness.client.getTileObjects().get(0));
		assertTrue(tree.getArea().contains(harness.player));
		assertEquals(1, harness.player.getWorldLocation().distanceTo(WoodcutterExample.START));

		// 3700,3830 lies outside that tree's area, and the tick leaves the player where it stands.
		WorldPoint far = new WorldPoint(3700, 3830, 0);
		harness.player.setWorldLocation(far);
		harness.tick(1);
		assertEquals(far, harness.player.getWorldLocation());

		harness = new Harness(0, "fastTickChop", "true");
		harness.client.setRunEnabled(true);
		harness.player.setWorldLocation(new WorldPoint(3703, 3835, 0));
		harness.player.setMoving(true);
		assertEquals(List.of("use Guam leaf on Swamp tar"), harness.tick(1));
		assertEquals("Walking to next tile", harness.currentTask());

		harness.player.setWorldLocation(WoodcutterExample.START);
		harness.player.setMoving(false);
		// Without the tar, the step to the next tile is sent as a plain walk to 3706,3834.
		harness.client.getInventory().removeIf(item -> item.getId() == 1939);
		assertEquals(List.of("walk 3706,3834,0"), harness.tick(1));
		harness.client.getInventory().removeIf(item -> item.getId() == 249 || item.getId() == 946);
		harness.client.getInventory().add(new Item(6332, "Mahogany logs", 1));
		assertEquals(1, harness.tick(1).size());
	}

	@Test
	void chopsOnTheFastTickWhileMovingInTheChopAnimation()
	{
		// Moving while in animation 5249 gets exactly one tree interaction, named Chopping (fast),
		// and the next tick sends nothing.
		Harness harness = new Harness(1, "fastTickChop", "true");
		harness.client.setRunEnabled(true);
		harness.player.setMoving(true);
		harness.player.setAnimation(5249);
		List<String> sent = harness.tick(1);
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).startsWith("interact Teak tree"));
		assertEquals("Chopping (fast)", harness.currentTask());
		assertEquals(List.of(), harness.tick(1));

		// Five tools plus 23 logs make 28 items and fill the inventory, so the same state sends
		// nothing.
		harness = new Harness(23, "fastTickChop", "true");
		harness.client.setRunEnabled(true);
		harness.player.setMoving(true);
		harness.player.setAnimation(5249);
		assertEquals(List.of(), harness.tick(1));
	}
}
