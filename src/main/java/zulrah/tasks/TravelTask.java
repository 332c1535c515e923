/*
 * A blocking task with priority 10 that, once registered through ZulrahTask for the
 * TRANSPORTING_ZULRAH state, reads the Zul-andra teleport scroll from the inventory.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

/**
 * Deathwalk: reads the Zul-andra teleport that WithdrawTeleportTask took from the bank; once at
 * Zul-Andra, WalkToZulrahTask walks on.
 */
@TaskDesc(name = "Teleporting to Zul-andra (deathwalk)", priority = 10, blocking = true)
public class TravelTask extends ZulrahTask
{
	private static final int ZUL_ANDRA_TELEPORT = 12938;

	@Inject
	public TravelTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.TRANSPORTING_ZULRAH);
	}

	@Override
	public boolean execute()
	{
		Item scroll = Inventory.getFirst(ZUL_ANDRA_TELEPORT);
		// Returning false hands the tick on when no scroll is carried or the target region is
		// already reached, so an arrived player does not read a second scroll.
		if (scroll == null || isInTargetRegion())
		{
			return false;
		}
		// interact(0) uses the item's first action; DeathwalkTest sees it logged as action#0.
		scroll.interact(0);
		return true;
	}
}
