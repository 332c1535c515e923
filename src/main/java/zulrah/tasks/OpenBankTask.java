package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(
        name = "Opening bank",
        priority = 5,
        blocking = true
)
public class OpenBankTask extends AbstractBankingTask {

    private static int[] constants;

    @Inject
    protected OpenBankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearSelector gearSelector) {
        super(zulrah, config, client, gearSelector);
    }

    @Override
    public boolean execute() {
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 2 & -3;
    }

    static {
        OpenBankTask.initConstants();
    }
}
