package net.runelite.client.ui.overlay;

/**
 * Stand-in for the client's overlay setting.
 */
public enum OverlayLayer
{
	ABOVE_SCENE,
	ABOVE_WIDGETS
}
