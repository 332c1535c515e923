/*
 * Runs in the BANKING state. With the bank open and no item of id 12938 in the inventory, it
 * withdraws one and returns true. Once the item is present, an open bank is closed and true is
 * returned, and with the bank closed it returns false.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Withdrawing teleport", priority = Integer.MAX_VALUE, blocking = true)
public class WithdrawTeleportTask extends ZulrahTask
{

    /**
     * Holds 1, 0 and 12938; the 1 serves as both the true flag and the withdraw amount.
     */
    private static int[] constants;

    @Override
    public boolean execute()
    {
        if (nonZero(Bank.isOpen() ? 1 : 0))
        {
            if (equalsZero(Inventory.contains(new int[] { constants[2] }) ? 1 : 0)) {
                // Withdraws one item in ITEM mode and stops there, leaving the bank open for a
                // later call.
                Bank.withdraw(constants[2], constants[0], Bank.WithdrawMode.ITEM);
                return constants[0] != 0;
            }
        }
        // With the bank open, this is reached only once the item is held, so the bank is closed
        // only after the withdrawal is done.
        if (nonZero(Bank.isOpen() ? 1 : 0)) {
            Bank.close();
            return constants[0] != 0;
        }
        // constants[1] is 0x3A & ~0x3A, which is 0, so this returns false.
        return constants[1] != 0;
    }

    private static boolean equalsZero(int n)
    {
        return n == 0;
    }

    @Inject
    public WithdrawTeleportTask(SquireZulrahConfig config, SquireZulrah plugin, Client client)
    {
        super(config, plugin, client, ZulrahState.BANKING);
    }

    private static boolean nonZero(int n)
    {
        return n != 0;
    }

    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = 1;
        constants[1] = (0x6B ^ 0x51) & ~(0xA2 ^ 0x98);
        constants[2] = ~0x4050 & 0x72DA;
    }

    static
    {
        initConstants();
    }
}
