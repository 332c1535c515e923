package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Handling house",
        priority = 10
)
public class HouseHandlingTask extends AbstractBankingTask {

    private static int[] constants;
    private static String[] strings;

    @Inject
    protected HouseHandlingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearSelector gearSelector) {
        super(zulrah, config, client, gearSelector);
    }

    // true when in an instanced region that covers one of the two region ids
    private boolean inWalkableRegion() {
        return isZero(client.isInInstancedRegion() ? 1 : 0) ? constants[0] != 0 : Arrays.stream(client.getMapRegions()).anyMatch(x -> !isNotEqual(x, constants[4]) || isEqual(x, constants[5]));

    }

    @Override
    public boolean run() {
        if (isNonZero(inWalkableRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isZero(getBankLoadout().needsToBank() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isGreaterThan(Inventory.getCount(item -> item.hasAction(action -> strings[2].equals(action))), config.multiple())) {
            if (isNonZero(config.multiple())) {
                return constants[0] != 0;
            }
        }

        if (isNonZero(isInBankRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isZero(Players.getLocal().isIdle() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isSame(Static.getClient().getGameState(), GameState.LOADING)) {
            return constants[0] != 0;
        }

        if (isNonZero(Widgets.isVisible(Widgets.get(constants[1], constants[0])) ? 1 : 0)) {
            Keyboard.type((char) constants[2]);
            return constants[3] != 0;
        }

        TileObject object = TileObjects.getNearest(o -> isNotNull(o.getName()) && isNonZero(o.getName().contains(strings[1]) ? 1 : 0));

        if (isNotNull(object)) {
            object.interact(strings[0]);
            return constants[3] != 0;
        }

        return constants[0] != 0;
    }

    @Override
    public boolean execute() {
        return constants[0] != 0;
    }

    private static void initStrings() {
        strings = new String[3];
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    static {
        HouseHandlingTask.initConstants();
        HouseHandlingTask.initStrings();
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 590;
        constants[2] = 51;
        constants[3] = 1;
        constants[4] = 9008;
        constants[5] = 9007;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 8;
    }

    private static String xorDecode(String string2, String string3) {
        string2 = new String(Base64.getDecoder().decode(string2.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrc = string3.toCharArray();
        int n = constants[0];
        char[] arrc2 = string2.toCharArray();
        int n2 = arrc2.length;
        int n3 = constants[0];
        while (isLessThan(n3, n2)) {
            char c = arrc2[n3];
            stringBuilder.append((char) (c ^ arrc[n % arrc.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDes(final String string, final String s) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), HouseHandlingTask.constants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(HouseHandlingTask.constants[6], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
