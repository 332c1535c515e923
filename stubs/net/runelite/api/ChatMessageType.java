package net.runelite.api;

/**
 * Stand-in for the client's chat message types.
 */
public enum ChatMessageType
{
	GAMEMESSAGE,
	PUBLICCHAT
}
