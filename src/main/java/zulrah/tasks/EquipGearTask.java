/*
 * Runs in the COLLECTING_ZULRAH state. When the inventory holds an item whose id is one of the
 * selector's active gear ids, other than 2550, it asks the selector to equip every active id from
 * the inventory and returns true. Otherwise it returns false.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipGearTask extends ZulrahTask
{

    /**
     * Holds 0 and 1 as false and true flags, and 2550 as the one active id that is excluded.
     */
    private static int[] constants;

    private final ZulrahGearSelector gearEquipper;

    @Override
    public boolean execute()
    {
        // Any active gear item in the inventory, except item id constants[2]
        boolean gearInInventory = Inventory.contains(item -> IntStream.of(gearEquipper.getActiveIds()).anyMatch(id -> {
            // (1 & 1) and (0 & 1) reduce to true and false, so a match needs an equal id that is
            // not 2550.
            if (equals(id, item.getId()) && notEquals(id, constants[2])) return (constants[1] & 1) != 0;
            return (constants[0] & 1) != 0;
        }));
        if (equalsZero(gearInInventory ? 1 : 0)) return constants[0] != 0;
        // The whole active id list is passed, not just the item that matched.
        gearEquipper.equipFromInventory(gearEquipper.getActiveIds());
        return constants[1] != 0;
    }

    @Inject
    public EquipGearTask(SquireZulrahConfig config, SquireZulrah plugin, Client client, ZulrahGearSelector gearEquipper)
    {
        super(config, plugin, client, ZulrahState.COLLECTING_ZULRAH);
        this.gearEquipper = gearEquipper;
    }

    private static boolean notEquals(int n, int n2)
    {
        return n != n2;
    }

    private static boolean equalsZero(int n)
    {
        return n == 0;
    }

    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2550;
    }

    private static boolean equals(int n, int n2)
    {
        return n == n2;
    }

    static
    {
        initConstants();
    }
}
