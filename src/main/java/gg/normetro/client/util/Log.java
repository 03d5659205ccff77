/*
 * Sends each task message to a single SLF4J logger named after this class, at info level.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the tasks' messages.
 */
public final class Log
{
	private static final Logger LOG = LoggerFactory.getLogger(Log.class);

	private Log()
	{
	}

	public static void info(String message)
	{
		LOG.info(message);
	}
}
