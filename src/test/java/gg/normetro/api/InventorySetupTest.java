/*
 * Tests InventorySetup against a new client, made the static client before each test, with a setup
 * of two pestle and mortars plus swamp tar in any amount of at least one.
 */
package gg.normetro.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventorySetupTest
{
	private final Client client = new Client();

	private final InventorySetup setup = new InventorySetup();

	@BeforeEach
	void setUp()
	{
		// The static client has to be set before the setup reads the inventory or the bank.
		Static.setClient(client);
		setup.add(233, 2);
		setup.add(1939);
	}

	@Test
	void matchesOnlyTheSetUpItemsInTheirAmounts()
	{
		client.getInventory().addAll(List.of(new Item(233, "Pestle and mortar", 2), new Item(1939, "Swamp tar", 1)));
		assertTrue(setup.matchesInventory());

		client.getInventory().add(new Item(946, "Knife", 1));
		assertFalse(setup.matchesInventory());

		// Removing index 2 and then index 1 drops the knife and the tar, leaving only the two
		// pestles. With no tar held, the match fails.
		client.getInventory().remove(2);
		client.getInventory().remove(1);
		assertFalse(setup.matchesInventory());

		// Now the tar is back but only one pestle is held, which is below the set amount of two,
		// so the match still fails.
		client.getInventory().set(0, new Item(233, "Pestle and mortar", 1));
		client.getInventory().add(new Item(1939, "Swamp tar", 1));
		assertFalse(setup.matchesInventory());
	}

	@Test
	void withdrawDepositsExtrasAndWithdrawsWhatLacks()
	{
		client.setBankOpen(true);
		client.getInventory().addAll(List.of(new Item(233, "Pestle and mortar", 1), new Item(946, "Knife", 1)));
		client.getBank().addAll(List.of(new Item(233, "Pestle and mortar", 5), new Item(1939, "Swamp tar", 40)));

		// The knife is not in the setup, so it goes to the bank. The tar has any amount, so all 40
		// are withdrawn. The pestle count is 1 against 2, so one of the five is withdrawn.
		setup.withdraw();

		assertTrue(setup.matchesInventory());
		assertEquals(List.of(946), client.getBank().stream().filter(i -> i.getId() == 946).map(Item::getId).toList());
		assertEquals(40, client.getInventory().stream().filter(i -> i.getId() == 1939).mapToInt(Item::getQuantity).sum());
		assertEquals(2, client.getInventory().stream().filter(i -> i.getId() == 233).mapToInt(Item::getQuantity).sum());
	}
}
