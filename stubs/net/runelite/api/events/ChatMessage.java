/*
 * Only the type and text are carried here, while the client's chat event also holds the sender,
 * name, timestamp and message node.
 */
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

/**
 * Stand-in for the client's event.
 */
public class ChatMessage
{
	private final ChatMessageType type;
	private final String message;

	public ChatMessage(ChatMessageType type, String message)
	{
		this.type = type;
		this.message = message;
	}

	public ChatMessageType getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}
}
