package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting items", priority = 10, blocking = true)
public class LootItemsTask extends SimpleZulrahTask {

    private static String[] stringTable2;
    private static int[] intTable2;

    static {
        initInts2();
        initStrings2();
    }

    @Inject
    protected LootItemsTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    private static void initStrings2() {
        stringTable2 = new String[intTable2[3]];
        stringTable2[intTable2[0]] = decryptDes("", "");
        stringTable2[intTable2[1]] = decryptXor2("", "");
        stringTable2[intTable2[2]] = decryptWithKey("", "");
    }

    private static void initInts2() {
        intTable2 = new int[5];
        intTable2[0] = (109 + 6 - 102 + 187 ^ 4 + 17 - -60 + 116)
                & (29 + 94 - 94 + 148 ^ 76 + 186 - 230 + 156 ^ -" ".length());
        intTable2[1] = " ".length();
        intTable2[2] = "  ".length();
        intTable2[3] = "   ".length();
        intTable2[4] = 5 ^ 13;
    }

    @Override
    public boolean performAction() {
        List<TileItem> all = TileItems.getAll();
        if (isNonZero(all.isEmpty() ? 1 : 0)) {
            return intTable2[0] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            // Make room by using the configured action on the first item offering it
            Item item = Inventory.getFirst(candidate -> {
                final String s = stringTable2[intTable2[2]];
                return candidate.hasAction(action -> s.equals(action));
            });
            if (isNull(item)) {
                return intTable2[0] != 0;
            }
            item.interact(stringTable2[intTable2[0]]);
        }
        all.get(intTable2[0]).interact(stringTable2[intTable2[1]]);
        return intTable2[1] != 0;
    }

    private static boolean isLessThan4(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // DES with a key taken from the first bytes of the key string's digest
    private static String decryptDes(String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intTable2[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intTable2[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes, then XORs with the repeating key
    private static String decryptXor2(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int i = intTable2[0];
        final char[] charArray2;
        final int length = (charArray2 = s.toCharArray()).length;
        int j = intTable2[0];
        while (isLessThan4(j, length)) {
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

    // Cipher keyed with the full digest of the key string
    private static String decryptWithKey(String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance2 = Cipher.getInstance("");
            instance2.init(intTable2[2], secretKeySpec);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
