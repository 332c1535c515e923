/*
 * Uses one inventory item once, after a matching game chat message arrives. onChatMessage sets the
 * active flag when a GAMEMESSAGE contains a decoded text. The next doWork finds the first item
 * offering a decoded action, interacts with it and clears the flag, whether or not an item was
 * found. The flag is instance state shared between the event handler and doWork. The string table
 * is decoded statically after the int table it is indexed by.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating for space", priority = Integer.MAX_VALUE, register = true)
public class EatForSpaceTask extends BaseZulrahTask {
    /**
     * Instance initializers run after the static block, so intConstants is already filled here
     * even though it is declared below.
     */
    private boolean active = intConstants[0] != 0;
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean doWork() {
        // Stays idle until a chat message has set the flag.
        if (isZero(this.active ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        Item item = Inventory.getFirst(candidate -> {
            String action = stringConstants[intConstants[2]];
            return candidate.hasAction(action::equals);
        });
        if (item == null) {
            // The flag is cleared even when no item matches, so a single message never causes
            // repeated searches.
            this.active = intConstants[0] != 0;
            return intConstants[0] != 0;
        }
        // Interacts using the option at entry 0, a different entry from the action matched at
        // entry 2.
        item.interact(stringConstants[intConstants[0]]);
        this.active = intConstants[0] != 0;
        // Entry 1 is 1, so a true return means an item was used.
        return intConstants[1] != 0;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    /**
     * Base64-decodes, then XORs each char with the key repeated cyclically by index modulo key
     * length.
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

    /**
     * Hashes the key to form the secret key, then Base64-decodes and decrypts; on any exception it
     * prints the trace and returns null.
     */
    private static String decryptHashed(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Entry 2 is 2, Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        // Reference comparison is enough because ChatMessageType is an enum.
        if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }
        String message = event.getMessage();
        // Plain case-sensitive substring test against the decoded text at entry 1.
        if (isZero(message.contains(stringConstants[intConstants[1]]) ? 1 : 0)) {
            return;
        }
        // Only sets the flag; doWork consumes and clears it.
        this.active = intConstants[1] != 0;
    }

    /**
     * Entry 3 equals 3 and sizes the string table; entries 1 to 3 come from String.length().
     */
    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (0xB3 ^ 0xBA ^ (0x64 ^ 0x27)) & (0x2C ^ 0xF ^ (0xF8 ^ 0x91) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Inject
    protected EatForSpaceTask(PhaseTracker tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptHashed("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = decryptHashed("", "");
    }
}
