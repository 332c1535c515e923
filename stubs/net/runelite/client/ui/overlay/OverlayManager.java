package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's overlay list.
 */
public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public boolean add(Overlay overlay)
	{
		// An overlay already held is appended again here, while RuneLite's manager refuses it and
		// returns false.
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay)
	{
		return overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}
}
