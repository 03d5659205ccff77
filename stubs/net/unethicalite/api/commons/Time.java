// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time
{
	/**
	 * @return the duration as HH:mm:ss
	 */
	public static String format(Duration duration)
	{
		long seconds = duration.getSeconds();
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
