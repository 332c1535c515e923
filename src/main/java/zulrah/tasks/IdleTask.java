package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class IdleTask
        extends ZulrahTask {
    private static int[] constants;

    @Inject
    public IdleTask(SquireZulrahConfig config, SquireZulrah plugin, Client client, ZulrahState state) {
        super(config, plugin, client, state);
    }

    @Override
    public boolean execute() {
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    static {
        IdleTask.initConstants();
    }
}
