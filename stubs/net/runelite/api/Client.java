// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import net.unethicalite.api.widgets.Tab;

public class Client
{
	private Player localPlayer;
	private int baseX;
	private int baseY;
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private boolean runEnabled;
	private int runEnergy;
	private Tab openTab;
	private boolean productionOpen;
	private final List<String> sent = new ArrayList<>();

	/**
	 * Reads the plane from the local player, so it throws when no player is set, while RuneLite's
	 * client returns its own stored plane.
	 */
	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public int getBaseX()
	{
		return baseX;
	}

	public int getBaseY()
	{
		return baseY;
	}

	public void setBase(int baseX, int baseY)
	{
		this.baseX = baseX;
		this.baseY = baseY;
	}

	public List<Item> getInventory()
	{
		return inventory;
	}

	public List<Item> getBank()
	{
		return bank;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	public List<TileObject> getTileObjects()
	{
		return tileObjects;
	}

	public List<TileItem> getTileItems()
	{
		return tileItems;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	public int getRunEnergy()
	{
		return runEnergy;
	}

	public void setRunEnergy(int runEnergy)
	{
		this.runEnergy = runEnergy;
	}

	public Tab getOpenTab()
	{
		return openTab;
	}

	public void setOpenTab(Tab openTab)
	{
		this.openTab = openTab;
	}

	public boolean isProductionOpen()
	{
		return productionOpen;
	}

	public void setProductionOpen(boolean productionOpen)
	{
		this.productionOpen = productionOpen;
	}

	/**
	 * @return what the client sent, in order: interactions and walks
	 */
	public List<String> getSent()
	{
		return sent;
	}

	/**
	 * Only appends the text to the list; RuneLite's Client has no such method.
	 */
	public void send(String what)
	{
		sent.add(what);
	}
}
