package net.runelite.client.config;

/**
 * Stand-in for the client's stored choice: the name of the selected entry and the entry itself.
 */
public class ConfigStorageBox<T>
{
	private final String selected;
	private final T value;

	public ConfigStorageBox()
	{
		this("", null);
	}

	public ConfigStorageBox(String selected, T value)
	{
		this.selected = selected;
		this.value = value;
	}

	public String getSelected()
	{
		return selected;
	}

	public T selected(Class<T> type)
	{
		return type.cast(value);
	}
}
