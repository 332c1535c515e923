package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Teleporting to Zul'Andra",
        priority = 5
)
public class TeleportToZulAndraTask extends AbstractBankingTask {

    public static final int PRIORITY;
    private static int[] constants;

    @Inject
    protected TeleportToZulAndraTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearSelector gearSelector) {
        super(zulrah, config, client, gearSelector);
    }

    @Override
    public boolean execute() {
        if (isNonZero(getBankLoadout().needsToBank() ? 1 : 0)) {
            return constants[1] != 0;
        }

        if (isNonZero(Bank.isOpen() ? 1 : 0)) {
            return constants[1] != 0;
        }

        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
            Dialog.enterAmount(constants[1]);
        }

        return constants[2] != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 13130;
        constants[1] = 0;
        constants[2] = 1;
    }

    @Override
    public int getInvalidValue() {
        return constants[0];
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    static {
        TeleportToZulAndraTask.initConstants();
        PRIORITY = constants[0];
    }
}
