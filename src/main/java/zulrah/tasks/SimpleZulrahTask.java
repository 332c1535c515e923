/*
 * Base of fight-side tasks. run calls performAction only when two checks pass: the player is in an
 * instanced region whose map regions include intTable[2] or intTable[3], and NPCs.getNearest finds
 * no NPC by the name held in stringTable. Otherwise run returns intTable[0] != 0. Outside any
 * instance, isInZulrahArea also calls zulrah.setLootReceived. The static block fills both tables
 * once, ints first, because initStrings sizes and indexes its array from intTable.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;

public abstract class SimpleZulrahTask extends Task {

    /**
     * This field is injected after construction, so it is unset inside the constructor; its first
     * use is in isInZulrahArea during run.
     */
    @Inject
    protected SquireZulrah zulrah;
    protected final SquireZulrahConfig config;
    private final Client client;
    private static int[] intTable;
    private static String[] stringTable;

    static {
        // This order is required: initStrings and decryptXor both read intTable, so running them
        // first would hit a null array.
        initInts();
        initStrings();
    }

    public boolean run() {
        if (isZero(isInZulrahArea() ? 1 : 0)) {
            return intTable[0] != 0;
        }
        // NPCs.getNearest takes an array of names; only the slot at intTable[0] is filled, with
        // the decoded name.
        String[] string = new String[intTable[1]];
        string[intTable[0]] = stringTable[intTable[0]];
        // When an NPC by that name is nearby, the task stops before performAction.
        if (isNonNull(NPCs.getNearest(string))) {
            return intTable[0] != 0;
        }
        return this.performAction();
    }

    public abstract boolean performAction();

    private boolean isInZulrahArea() {
        // Outside an instance, the loot flag is set to intTable[0] != 0 and the area check fails
        // at once, without reading map regions.
        if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            this.zulrah.setLootReceived(intTable[0] != 0);
            return intTable[0] != 0;
        }
        final int[] mapRegions = this.client.getMapRegions();
        // The negated inequality is an equality test, so the loop ends true at the first region
        // equal to intTable[2] or intTable[3].
        for (int i = intTable[0], length = mapRegions.length; isLessThan(i, length); ++i) {
            final int round = mapRegions[i];
            if (!isNotEqual(round, intTable[2]) || isEqual(round, intTable[3])) {
                return intTable[1] != 0;
            }
            if ("   ".length() < 0) {
                return ((0x62 ^ 0x24) & ~(0xa ^ 0x4c)) != 0;
            }
        }
        return intTable[0] != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    /**
     * Subclasses pass client and config through this constructor; zulrah arrives later by field
     * injection.
     */
    protected SimpleZulrahTask(final Client client, final SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initInts() {
        intTable = new int[4];
        intTable[0] = (0xF2 ^ 0xC1) & ~(0x7E ^ 0x4D);
        intTable[1] = " ".length();
        intTable[2] = ~0x448C & 0x67BC;
        intTable[3] = -" ".length() & (~0x440 & 0x276F);
    }

    private static void initStrings() {
        stringTable = new String[intTable[1]];
        stringTable[intTable[0]] = decryptXor("", "");
    }

    // Base64-decodes, then XORs with the repeating key
    private static String decryptXor(String encoded, String key) {
        // The Base64 bytes are turned back into a UTF-8 string before the XOR, so the key is
        // applied per character, not per raw byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int i = intTable[0];
        final char[] charArray2;
        for (int length = (charArray2 = encoded.toCharArray()).length, j = intTable[0]; isLessThan(j, length); ++j) {
            final char c = charArray2[j];
            if ("   ".length() <= 0) {
                return null;
            }
            // The key index wraps with the modulo: with a three-character key, characters 0, 1, 2
            // and 3 use key characters 0, 1, 2 and 0.
            sb.append((char)(c ^ charArray[i % charArray.length]));
            "".length();
            ++i;
            "".length();
        }
        return String.valueOf(sb);
    }
}
