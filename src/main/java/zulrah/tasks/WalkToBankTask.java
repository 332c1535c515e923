package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;

import net.runelite.api.Client;

@TaskDesc(
        name = "Walking to bank"
)
public class WalkToBankTask extends AbstractBankingTask {

    private static int[] constants;
    private static final int REGION_ID;

    @Inject
    protected WalkToBankTask(SquireZulrahConfig config, Client client, ZulrahGearSelector gearSelector, SquireZulrah zulrah) {
        super(zulrah, config, client, gearSelector);
    }

    // true when in an instanced region that covers one of the two region ids
    private boolean inWalkableRegion() {
        return isZero(client.isInInstancedRegion() ? 1 : 0) ? constants[0] != 0 : Arrays.stream(client.getMapRegions()).anyMatch(x -> !isNotEqual(x, constants[1]) || isEqual(x, constants[2]));
    }

    @Override
    public boolean run() {
        if (isNonZero(inWalkableRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNotSame(zulrah.getState(), ZulrahState.DONE)) {
            return constants[0] != 0;
        }

        if (isZero(zulrah.isActive() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(isInBankRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        return config.bankLocation().walkToBank().getAsBoolean();
    }

    @Override
    public boolean execute() {
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 9008;
        constants[2] = 9007;
        constants[3] = 1;
        constants[4] = 8751;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    static {
        WalkToBankTask.initConstants();
        REGION_ID = constants[4];
    }
}
