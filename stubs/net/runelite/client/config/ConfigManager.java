package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the client's settings store: a settings interface is answered by a proxy that gives
 * the value set for an item's key, or else the item's default.
 */
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item != null && values.containsKey(group + "." + item.keyName()))
			{
				return values.get(group + "." + item.keyName());
			}
			return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
	}
}
