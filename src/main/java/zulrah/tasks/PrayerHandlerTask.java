package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE, register = true)
public class PrayerHandlerTask extends BaseZulrahTask {
   public static final int MAGIC_PROJECTILE_ID = 1044;
   public static final int MISSILE_PROJECTILE_ID = 1046;
   private Prayer activePrayer;
   // Weapon name parts for which the range prayer is chosen
   private static String[] rangedWeaponKeywords;

   static {
      rangedWeaponKeywords = new String[2];
      rangedWeaponKeywords[0] = aesDecrypt("", "");
      rangedWeaponKeywords[1] = xorDecode("", "");
   }

   @Inject
   protected PrayerHandlerTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
      super(context, client, config);
   }

   @Subscribe
   public void onProjectileSpawned(ProjectileSpawned e) {
      if (this.client.isInInstancedRegion()) {
         ZulrahPhase snapshot = this.getSnapshot();
         if (snapshot != null && snapshot.isInvalid()) {
            Projectile p = e.getProjectile();
            if (p.getId() == MAGIC_PROJECTILE_ID) {
               this.activePrayer = Prayer.PROTECT_FROM_MAGIC;
            } else if (p.getId() == MISSILE_PROJECTILE_ID) {
               this.activePrayer = Prayer.PROTECT_FROM_MISSILES;
            }

         }
      }
   }

   @Override
   public boolean doWork() {
      ZulrahPhase phase = this.getSnapshot();
      Prayer protectionPrayer;
      if (!phase.isInvalid()) {
         this.activePrayer = null;
         protectionPrayer = this.getSnapshot().getAttackStyle().getProtectionPrayer();
      } else {
         protectionPrayer = this.activePrayer != null ? this.activePrayer : this.getSnapshot().getAttackStyle().getProtectionPrayer();
      }

      Prayer offensivePrayer;
      Item weapon;
      if ((weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON)) != null && !weapon.getName().toLowerCase().contains(rangedWeaponKeywords[0]) && !weapon.getName().toLowerCase().contains(rangedWeaponKeywords[1])) {
         offensivePrayer = this.config.magePrayer().getPrayer();
      } else {
         offensivePrayer = this.config.rangePrayer().getPrayer();
      }

      List<Prayer> needed = new ArrayList<>(List.of(protectionPrayer, offensivePrayer));
      if (this.enablePrayers(needed, false)) {
         sleep(1);
      }

      this.enablePrayers(needed, true);
      return true;
   }

   // Returns true if a prayer is still off; clicks the prayer when it is on or doToggle is set
   private boolean enablePrayers(List<Prayer> prayers, boolean doToggle) {
      boolean success = false;
      Iterator<Prayer> iterator = prayers.iterator();

      while(iterator.hasNext()) {
         Prayer prayer = iterator.next();
         if (prayer == Prayer.PROTECT_ITEM) {
            continue;
         }

         if (!Prayers.isEnabled(prayer) && !doToggle) {
            if (!Prayers.isEnabled(prayer)) {
               success = true;
            }
         } else {
            Widget widget = Widgets.get(prayer.getWidgetInfo());
            if (widget == null) {
               continue;
            }

            WidgetPackets.widgetFirstOption(widget);
         }
      }

      return success;
   }

   private static String xorDecode(final String encrypted, final String key) {
      StringBuilder decrypted = new StringBuilder();
      final var keyChars = key.toCharArray();

      int i = 0;
      final var chars = new String(
              Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
              .toCharArray();
      for (final var length = chars.length; i < length; ++i) {
         decrypted.append((char) (chars[i] ^ keyChars[i % keyChars.length]));
      }
      return decrypted.toString();
   }

   private static String aesDecrypt(final String encrypted, final String passPhrase) {
      try {
         byte[] ivAndCipherText = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));

         SecretKeySpec secretKey = new SecretKeySpec(
                 MessageDigest.getInstance("").digest(passPhrase.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, secretKey);

         return new String(cipher.doFinal(ivAndCipherText), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

}
