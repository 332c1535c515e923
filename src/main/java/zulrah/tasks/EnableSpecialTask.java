/*
 * Turns on the special attack only when it is off, the equipped weapon has one fixed id, enough
 * health is missing and special energy reaches a fixed amount. Each failing check returns false
 * early, and true is returned only after toggling. All thresholds and the id live in an int table
 * filled by the static initializer.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special", priority = 50)
public class EnableSpecialTask extends BaseZulrahTask {
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    @Inject
    protected EnableSpecialTask(PhaseTracker tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    @Override
    public boolean doWork() {
        // If the special is already on, toggling would turn it off, so the task returns instead.
        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        // An empty weapon slot yields null, handled below.
        Item item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNull(item)) {
            return intConstants[0] != 0;
        }
        // Only for one specific weapon
        if (isNotEqual(item.getId(), intConstants[1])) {
            return intConstants[0] != 0;
        }
        // Toggle when enough health is missing and there is enough energy
        if (isAtLeast(Combat.getMissingHealth(), intConstants[2])
                && !isLessThan(Combat.getSpecEnergy(), intConstants[3])) {
            Combat.toggleSpec();
            // Entry 4 is 1, so this returns true after the toggle.
            return intConstants[4] != 0;
        }
        return intConstants[0] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Entry 1 is the weapon id, entries 2 and 3 the health and energy thresholds, and entry 4 is 1
     * through String.length().
     */
    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (0xC9 ^ 0xAB) & ~(0xD7 ^ 0xB5);
        intConstants[1] = ~0x500 & 0x377E;
        intConstants[2] = 148 + 14 - 91 + 113 ^ 90 + 173 - 238 + 153;
        intConstants[3] = 0x7D ^ 0x56 ^ (0x43 ^ 0x5A);
        intConstants[4] = " ".length();
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }
}
