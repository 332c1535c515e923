/*
 * Equips from the inventory whichever item IDs the injected ZulrahGearSelector currently reports
 * as active, and returns the selector's result as the task's outcome. All choice of gear lives in
 * the selector.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Equipping mage gear", priority = 10)
public class EquipMageGearTask extends ZulrahPreparationTask {

	private final ZulrahGearSelector gearManager;

	@Inject
	protected EquipMageGearTask(final Client client, final ZulrahGearSelector gearManager, final SquireZulrahConfig config) {
		super(client, config);
		this.gearManager = gearManager;
	}

	@Override
	public boolean execute() {
		return gearManager.equipFromInventory(gearManager.getActiveIds());
	}
}
