package net.runelite.client.ui.overlay;

/**
 * Stand-in for the client's overlay setting.
 */
public enum OverlayPriority
{
	LOW
}
