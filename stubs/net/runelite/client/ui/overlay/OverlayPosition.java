package net.runelite.client.ui.overlay;

/**
 * Stand-in for the client's overlay setting.
 */
public enum OverlayPosition
{
	TOP_LEFT,
	DYNAMIC
}
