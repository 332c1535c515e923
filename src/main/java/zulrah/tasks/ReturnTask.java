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
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Returning to Zul'Andra", priority = 10, blocking = true)
public class ReturnTask extends SimpleZulrahTask {
    private static String[] stringTable3;
    private static int[] intTable3;

    static {
        initInts3();
        initStrings3();
    }

    @Inject
    protected ReturnTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean performAction() {
        if (isAtLeast(Inventory.getCount(item -> {
            final String[] actions = new String[intTable3[1]];
            actions[intTable3[0]] = stringTable3[intTable3[3]];
            return item.hasAction(actions);
        }), this.config.multiple()) && !isZero(this.config.multiple())) {
            int n;
            // Stop when a cure item is required but none is carried
            if (isZero(Inventory.contains(item -> item.getName().startsWith(config.cure().getPrefix())) ? 1 : 0)
                    && isNotSame(this.config.cure(), CureMode.CURE_SELF) && !isSame(this.config.cure(), CureMode.IGNORE)) {
                n = intTable3[0];
            } else {
                n = intTable3[1];
            }
            if (isZero(n)) {
                return intTable3[0] != 0;
            }
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                final String[] options = new String[intTable3[1]];
                options[intTable3[0]] = stringTable3[intTable3[0]];
                Dialog.chooseOption(options);
                "".length();
                return intTable3[1] != 0;
            }
            final int[] objectIds = new int[intTable3[1]];
            objectIds[intTable3[0]] = intTable3[2];
            final TileObject nearest = TileObjects.getNearest(objectIds);
            if (isNull(nearest)) {
                return intTable3[0] != 0;
            }
            nearest.interact(stringTable3[intTable3[1]]);
            return intTable3[1] != 0;
        }
        else {
            return intTable3[0] != 0;
        }
    }

    private static boolean isLessThan5(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Cipher keyed with the full digest of the key string
    private static String decryptWithKey(String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance2 = Cipher.getInstance("");
            instance2.init(intTable3[3], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initInts3() {
        intTable3 = new int[6];
        intTable3[0] = (0x7D ^ 0x5F) & ~(0xBD ^ 0x9F);
        intTable3[1] = " ".length();
        intTable3[2] = ~0x1000 & 0x3DB5;
        intTable3[3] = "  ".length();
        intTable3[4] = "   ".length();
        intTable3[5] = 4 ^ 0xC;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    // DES with a key taken from the first bytes of the key string's digest
    private static String decryptDes(String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), intTable3[5]), "DES");
            final Cipher instance2 = Cipher.getInstance("DES");
            instance2.init(intTable3[3], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes, then XORs with the repeating key
    private static String decryptXor3(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int i = intTable3[0];
        final char[] charArray2;
        final int length = (charArray2 = s.toCharArray()).length;
        int j = intTable3[0];
        while (isLessThan5(j, length)) {
            final char c2 = charArray2[j];
            sb.append((char)(c2 ^ charArray[i % charArray.length]));
            "".length();
            ++i;
            ++j;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initStrings3() {
        stringTable3 = new String[intTable3[4]];
        stringTable3[intTable3[0]] = decryptWithKey("", "");
        stringTable3[intTable3[1]] = decryptXor3("", "");
        stringTable3[intTable3[3]] = decryptDes("", "");
    }
}
