package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Disabling prayers", priority = 100)
public class PrayerDisableTask extends SimpleZulrahTask {
   @Inject
   protected PrayerDisableTask(Client client, SquireZulrahConfig config) {
      super(client, config);
   }

   @Override
   public boolean performAction() {
      boolean result = false;
      Prayer[] prayers = Prayer.values();
      int length = prayers.length;

      for(int index = 0; index < length; ++index) {
         Prayer prayer = prayers[index];
         if (Prayers.isEnabled(prayer)) {
            Prayers.toggle(prayer);
            result = true;
         }
      }

      return result;
   }
}
