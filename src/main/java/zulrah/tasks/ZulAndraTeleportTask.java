package zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

/**
 * Acts only when the state is DONE, the plugin is inactive, the transport setting is the Zul-andra
 * teleport, and the player is in region 13130.
 */
@TaskDesc(name = "Teleporting to Zul-andra")
public class ZulAndraTeleportTask extends Task {

    @Inject
    private RegionChecker regionChecker;

    private final Client client;

    private final SquireZulrah zulrah;
    private final SquireZulrahConfig config;

    private static String[] stringTable;

    static {
        // Runs once when the class loads, so stringTable[0] is set before any run(). If decryption
        // fails, the entry is null.
        initStrings();
    }

    @Inject
    public ZulAndraTeleportTask(SquireZulrah zulrah, Client client, SquireZulrahConfig config) {
        this.zulrah = zulrah;
        this.client = client;
        this.config = config;
    }

    @Override
    public boolean run() {
        // Reference comparison is enough here because it compares enum constants.
        if (isSame(zulrah.getState(), ZulrahState.DONE) && !isNonZero(zulrah.isActive() ? 1 : 0)) {
            if (isNotSame(config.transport(), TransportType.ZUL_ANDRA_TELEPORT)) {
                return false;
            }
            // Returns false unless the player is inside region 13130.
            if (isZero(regionChecker.isCurrentRegion(13130) ? 1 : 0)) {
                return false;
            }
            // 12938 is the Zul-andra teleport scroll
            Item item = Inventory.getFirst(new int[]{12938});
            // With no scroll in the inventory, the task reports that it did nothing.
            if (isNull(item)) {
                return false;
            }
            // Returns true only after the interact call has been issued.
            item.interact(stringTable[0]);
            return true;
        }
        return false;
    }

    private static boolean isSame(Object object1, Object object2) {
        return object1 == object2;
    }

    private static boolean isNull(Object object1) {
        return object1 == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotSame(Object object1, Object object2) {
        return object1 != object2;
    }

    private InventorySetup newInventorySetup() {
        return new InventorySetup();
    }

    private static void initStrings() {
        stringTable = new String[1];
        stringTable[0] = decrypt("IuR184dOaEZtH8XjdTwUJA==", "EaeiH");
    }

    // Blowfish-decrypts a Base64 string, keyed with the MD5 digest of the given key
    private static String decrypt(String encoded, String key) {
        // Any failure, such as bad Base64, wrong padding or a missing algorithm, is printed and
        // yields null. No caller checks for null.
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

}
