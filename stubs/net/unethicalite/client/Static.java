// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
