package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Panic tping", priority = Integer.MAX_VALUE, blocking = true)
public class PanicTeleportTask extends BaseZulrahTask {
    @Inject
    protected PanicTeleportTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    @Override
    public boolean doWork() {
        if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
            return false;
        }

        if (isPositive(Inventory.getCount(item -> {
            String action = strings[2];
            return item.hasAction(given -> action.equals(given));
        }))) {
            return false;
        }

        if (greaterThan(Combat.getCurrentHealth(), config.eatAtHP())) {
            return false;
        }

        for (PanicItem item : PanicItem.values()) {
            if (isZero(Inventory.contains(item.getItemId()) ? 1 : 0) && isZero(Equipment.contains(item.getItemId()) ? 1 : 0)) {
                continue;
            } else if (isNonZero(item.hasCustomActions() ? 1 : 0)) {
                if (isNonZero(Inventory.contains(item.getItemId()) ? 1 : 0)) {
                    Inventory.getFirst(item.getItemId()).interact(strings[0], strings[1]);
                }
                if (isNonZero(Equipment.contains(item.getItemId()) ? 1 : 0)) {
                    Equipment.getFirst(item.getItemId()).interact(item.getActions());
                    break;
                }
                break;
            } else if (isNonZero(Inventory.contains(item.getItemId()) ? 1 : 0)) {
                Inventory.getFirst(item.getItemId()).interact(item.getActions());
                break;
            }
        }

        PanicState.setActive(true);
        return true;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static String decryptBlowfish(String s, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key
                    .getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher c = Cipher.getInstance("Blowfish");
            c.init(constants[1], keySpec);
            return new String(
                    c.doFinal(Base64.getDecoder()
                            .decode(s
                                    .getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x48 ^ 0x5e) & ~(0x3f ^ 0x29);
        constants[1] = "  ".length();
        constants[2] = " ".length();
        constants[3] = "   ".length();
        constants[4] = 0x5e ^ 0x56 ^ (0xf4 ^ 0xa8) & ~(0x7e ^ 0x22);
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decryptBlowfish("TTbzr4tOka0=", "Mqgbq");
        strings[constants[2]] = decryptDes("IkrfFHb33sY=", "VuJiL");
        strings[constants[1]] = decryptDes("RRTtWpVNe1s=", "ROdtL");
    }

    private static String decryptDes(String s, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key
                    .getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(constants[1], keySpec);
            return new String(
                    c.doFinal(Base64.getDecoder()
                            .decode(s
                                    .getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
