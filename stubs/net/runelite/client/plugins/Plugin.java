// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;
import org.pf4j.ExtensionPoint;

public abstract class Plugin implements Module, ExtensionPoint
{
	@Override
	public void configure(Binder binder)
	{
	}

	/**
	 * Abstract here, unlike RuneLite, where startUp and shutDown have empty defaults.
	 */
	public abstract void startUp();

	public abstract void shutDown();
}
