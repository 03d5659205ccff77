// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager
{
	private final EventBus eventBus;
	private final Map<String, String> values = new HashMap<>();

	public ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	/**
	 * @return a proxy of the settings interface answering each stored value, else the interface's default
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String value = item == null ? null : values.get(group + "." + item.keyName());
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			Class<?> returnType = method.getReturnType();
			if (returnType == boolean.class)
			{
				return Boolean.parseBoolean(value);
			}
			// Converts only booleans and enums, else a String; RuneLite also converts ints and
			// colors.
			return returnType.isEnum() ? Enum.valueOf((Class) returnType, value) : value;
		}));
	}

	public void setConfiguration(String group, String key, String value)
	{
		values.put(group + "." + key, value);
		eventBus.post(new ConfigChanged());
	}
}
