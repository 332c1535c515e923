/*
 * Picks an inventory item that offers a given action, preferring any whose id differs from one
 * fixed id, and uses it when health calls for it, returning true only when it acted. A static
 * initializer fills an int index table and then a string table whose entries come from three
 * decoding helpers. doWork reads both tables by index, so the int table must exist first. During
 * one Zulrah animation a missing-health threshold decides; otherwise the configured eat-at HP
 * applies. After eating, the fixed-id item is also used when it is present and was not the one
 * just eaten.
 */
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
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", priority = 50)
public class EatFoodTask extends BaseZulrahTask {
    /**
     * Index and threshold table read by every other member; initStringConstants also sizes its
     * array from entry 8.
     */
    private static int[] intConstants;
    /**
     * Action and option names used by doWork, filled once when the class initializes.
     */
    private static String[] stringConstants;

    static {
        // Order matters: initStringConstants and the decoders index intConstants, which would
        // still be null otherwise and fail class initialization with a NullPointerException.
        initIntConstants();
        initStringConstants();
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
        stringConstants[intConstants[5]] = decryptHashed("", "");
        stringConstants[intConstants[6]] = decryptHashed("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
    }

    /**
     * Hashes the UTF-8 key with a MessageDigest and uses the digest bytes as the secret key. It
     * then Base64-decodes the input, decrypts it and reads the result as UTF-8. Any exception is
     * printed and null is returned, so a table entry can end up null.
     */
    private static String decryptHashed(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[5] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each char with the key char at the
     * same index modulo the key length, so the key repeats. For example, with a 3-char key the
     * fourth char (index 3) uses keyChars[0].
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
            .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        for (int length = chars.length, i = intConstants[0]; isLessThan(i, length); ++i) {
            char c = chars[i];
            builder.append((char) (c
                ^ keyChars[keyIndex
                % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(builder);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Works like decryptHashed but fixed to DES. Arrays.copyOf cuts or zero-pads the digest to
     * intConstants[9] bytes before it becomes the key.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Guice supplies the phase tracker, client and config, all passed to BaseZulrahTask.
     */
    @Inject
    protected EatFoodTask(PhaseTracker tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    /**
     * Each entry is a constant folded from mixed operators; entries 3, 5 and 6 are simply 1, 2 and
     * 3 through String.length().
     */
    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = (0xCF ^ 0xB7 ^ (0xA ^ 0x3F)) & (228 + 29 - 115 + 98 ^ 117 + 20 - 26 + 78 ^ -" ".length());
        intConstants[1] = ~0x26 & 0x13F6;
        intConstants[2] = 7 ^ 0x13;
        intConstants[3] = " ".length();
        intConstants[4] = -(~0x5C02 & 0x7D07) & (~0x2A2 & 0x2FEE);
        intConstants[5] = "  ".length();
        intConstants[6] = "   ".length();
        intConstants[7] = 161 + 93 - 192 + 106 ^ 112 + 88 - 195 + 167;
        intConstants[8] = 0x84 ^ 0x81;
        intConstants[9] = 0x1D ^ 0x15;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean doWork() {
        // Prefer food that is not the combo item
        Item item = Inventory.getFirst(candidate -> {
            // Entry 7 holds the action matched here; the excluded id, intConstants[4], is the same
            // id used as the follow-up item further down.
            String action = stringConstants[intConstants[7]];
            return isNonZero(candidate.hasAction(action::equals) ? 1 : 0)
                && isNotEqual(candidate.getId(), intConstants[4]);
        });
        if (isNull(item)) {
            // Fallback search on the action at entry 6, with no id filter, so the fixed-id item
            // itself can be chosen when nothing else qualifies.
            item = Inventory.getFirst(candidate -> {
                String action = stringConstants[intConstants[6]];
                return candidate.hasAction(action::equals);
            });
            if (isNull(item)) {
                // No usable item at all, so the task reports no work.
                return intConstants[0] != 0;
            }
        }
        // During this animation, eat whenever enough health is missing
        if (isEqual(this.context.getZulrah().getAnimation(), intConstants[1])) {
            // Strictly greater: missing health equal to intConstants[2] does not eat, and this
            // branch returns without ever reaching the configured HP check.
            if (isGreaterThan(Combat.getMissingHealth(), intConstants[2])) {
                item.interact(stringConstants[intConstants[0]]);
                // Entry 3 is 1, so this returns true to signal the task acted.
                return intConstants[3] != 0;
            }
            return intConstants[0] != 0;
        }
        // Inclusive comparison: eating also happens when current HP equals the configured eatAtHP
        // value.
        if (isAtMost(Combat.getCurrentHealth(), this.config.eatAtHP())) {
            item.interact(stringConstants[intConstants[3]]);
            Item comboItem = Inventory.getFirst(new int[] { intConstants[4] });
            // Skips the second use when the eaten item already had the fixed id, so that item is
            // not used twice in one call.
            if (isNotNull(comboItem) && isNotEqual(item.getId(), intConstants[4])) {
                comboItem.interact(stringConstants[intConstants[5]]);
            }
            return intConstants[3] != 0;
        }
        return intConstants[0] != 0;
    }
}
