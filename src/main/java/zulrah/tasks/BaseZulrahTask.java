package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class BaseZulrahTask extends Task {
   protected final SquireZulrahConfig config;
   protected final PhaseTracker context;
   protected final Client client;
   @Inject
   protected SquireZulrah zulrah;

   protected WorldPoint getWorldPoint() {
      return this.getSnapshot().toWorldPoint(this.context.getLastPosition());
   }

   protected BaseZulrahTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
      this.context = context;
      this.client = client;
      this.config = config;
   }

   public abstract boolean doWork();

   protected ZulrahPhase getSnapshot() {
      return this.context.getCurrentPhase().getValue();
   }

   public boolean run() {
      if (!this.client.isInInstancedRegion()) {
         return false;
      } else {
         return this.context.getCurrentPhase() == null ? false : this.doWork();
      }
   }
}
