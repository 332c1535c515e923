package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class GearSwapTask extends BaseZulrahTask {
   private final ZulrahGearSelector gearManager;

   @Inject
   protected GearSwapTask(PhaseTracker context, Client client, SquireZulrahConfig config, ZulrahGearSelector gearManager) {
      super(context, client, config);
      this.gearManager = gearManager;
   }

   @Override
   public boolean doWork() {
      boolean ranged = this.context.getCurrentPhase().getValue().getAttackStyle() == AttackStyle.MAGIC;
      if (ranged && this.gearManager.equipFromInventory(this.gearManager.getRangedIds())) {
         return true;
      } else {
         return !ranged && this.gearManager.equipFromInventory(this.gearManager.getActiveIds());
      }
   }
}
