/*
 * Checks the plugin's life cycle through the Harness: starting and stopping, when the area and
 * inventory setup are recorded, the ticks-since-experience counter, log counting from chat and the
 * info box overlay.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.api.InventorySetup;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Skill;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.api.events.ExperienceGained;

import org.junit.jupiter.api.Test;

class SquireWoodcutterPluginTest
{
	@Test
	void startsAndStopsAsTheClientDoes()
	{
		Harness harness = new Harness(1);
		assertNotNull(harness.plugin.getStarted());
		// startUp adds exactly one overlay and shutDown removes it. After shutdown the area is
		// null, and ticks send nothing because the task manager is unregistered from the event
		// bus.
		assertEquals(1, harness.overlayManager.getOverlays().size());
		assertEquals(List.of("interact Teak tree [Chop down]"), harness.tick(1));

		harness.plugin.shutDown();
		assertTrue(harness.overlayManager.getOverlays().isEmpty());
		assertNull(harness.plugin.getArea());
		assertEquals(List.of(), harness.tick(2));
	}

	@Test
	void recordsTheSetupOnStartAtFirstLoginAndOnSettingsChanges()
	{
		Harness harness = new Harness(1);
		assertEquals("Setting up inventory", harness.currentTask());
		assertEquals(harness.player.getWorldArea(), harness.plugin.getArea());

		// Started again with no local player, the setup task finds no player on the tick, so no
		// area is recorded.
		harness.plugin.shutDown();
		harness.client.getInventory().clear();
		harness.client.setLocalPlayer(null);
		harness.plugin.startUp();
		harness.tick(1);
		assertNull(harness.plugin.getArea());

		// With the player already present, startUp itself records the area and the setup, and no
		// tick is needed.
		harness.plugin.shutDown();
		harness.client.setLocalPlayer(harness.player);
		harness.plugin.startUp();
		assertEquals(harness.player.getWorldArea(), harness.plugin.getArea());
		assertTrue(harness.plugin.getInventorySetup().matchesInventory());

		InventorySetup before = harness.plugin.getInventorySetup();
		// Changing a setting replaces the InventorySetup object rather than changing the existing
		// one.
		harness.configManager.setConfiguration("squirewoodcutter", "bank", "true");
		assertNotSame(before, harness.plugin.getInventorySetup());
	}

	@Test
	void countsTicksSinceWoodcuttingExperience()
	{
		Harness harness = new Harness(1);
		// The counter rises by one each tick. Fletching experience leaves it as it is, and only
		// woodcutting experience resets it to zero.
		int ticks = harness.plugin.getTicksSinceXp();
		harness.tick(3);
		assertEquals(ticks + 3, harness.plugin.getTicksSinceXp());

		harness.eventBus.post(new ExperienceGained(Skill.FLETCHING));
		assertEquals(ticks + 3, harness.plugin.getTicksSinceXp());
		harness.eventBus.post(new ExperienceGained(Skill.WOODCUTTING));
		assertEquals(0, harness.plugin.getTicksSinceXp());
	}

	/**
	 * A game message is matched against a hidden string; only the other message types can be run here.
	 */
	@Test
	void countsNoLogsFromOtherMessageTypes()
	{
		Harness harness = new Harness(1);
		// logCount is static and shared by every plugin instance and test, so the test compares
		// against the value read before the message, not against zero.
		int logs = SquireWoodcutterPlugin.logCount;
		harness.plugin.onChatMessage(new ChatMessage(ChatMessageType.PUBLICCHAT, "hello"));
		assertEquals(logs, SquireWoodcutterPlugin.logCount);
	}

	@Test
	void drawsTheInfoBox()
	{
		Harness harness = new Harness(1);
		harness.tick(1);
		WCGInfoBox infoBox = (WCGInfoBox) harness.overlayManager.getOverlays().get(0);
		Dimension size = infoBox.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
		// The info box is 278 wide. An hourly rate of zero stays zero, and ten gives at least ten.
		assertEquals(278, size.width);
		assertTrue(size.height > 0);

		assertEquals(0, infoBox.hourlyRate(0));
		assertTrue(infoBox.hourlyRate(10) >= 10);
	}
}
