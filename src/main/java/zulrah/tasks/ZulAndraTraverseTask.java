package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Handles every transport setting except the Zul-andra teleport, which the teleport task covers.
 * Both tasks use the same DONE and inactive gate.
 */
@TaskDesc(name = "Traversing to Zul-andra")
public class ZulAndraTraverseTask extends Task {

    private static final WorldPoint destination;
    private static final int regionFirst;
    private static final int regionSecond;

    private static String[] stringTable;

    private final SquireZulrahConfig config;
    private final SquireZulrah zulrah;
    private final Client client;

    private final PhaseTracker phaseTracker;

    @Inject
    protected ZulAndraTraverseTask(SquireZulrahConfig config, SquireZulrah zulrah, PhaseTracker phaseTracker, Client client, ZulrahGearSelector gearSelector) {
        this.config = config;
        this.zulrah = zulrah;
        this.phaseTracker = phaseTracker;
        this.client = client;

    }

    @Override
    public boolean run() {
        if (isSame(zulrah.getState(), ZulrahState.DONE) && isZero(zulrah.isActive() ? 1 : 0)) {
            if (isSame(config.transport(), TransportType.ZUL_ANDRA_TELEPORT)) {
                return false;
            }
            WorldPoint player = Players.getLocal().getWorldLocation();
            // In an instance the player's own region ID does not help, so all loaded map regions
            // are scanned. Any region 9008 stops the task.
            if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
                int[] mapRegions = client.getMapRegions();
                for (int i = 0; isLess(i, mapRegions.length); ++i) {
                    if (!isEqual(mapRegions[i], 9008)) {
                        continue;
                    }
                    return false;
                }
            }
            // Counts inventory items that offer the stored action. Travel starts only once this
            // reaches config.multiple().
            int count = Inventory.getCount(item -> {
                String[] array = new String[1];
                array[0] = stringTable[1];
                return item.hasAction(array);
            });
            // A cure is missing only when the mode is not IGNORE and no item name starts with the
            // cure prefix. With IGNORE this check always passes.
            boolean missingCure = isZero(Inventory.contains(item -> item.getName().startsWith(config.cure().getPrefix())) ? 1 : 0) && !isSame(config.cure(), CureMode.IGNORE);
            boolean hasCure;
            if (missingCure) {
                hasCure = false;
            } else {
                hasCure = true;
                " ".length();
                if (-" ".length() > "  ".length()) {
                    return (0 & 0x76 & ("  ".length()
                            << " ".length())) != 0;
                }
            }
            if (isGreaterOrEqual(count, config.multiple()) && !isZero(hasCure ? 1 : 0)) {
                // Does nothing while standing in any region of the configured bank location.
                if (isNonZero(config.bankLocation().getRegionIds().contains(player.getRegionID()) ? 1 : 0)) {
                    return false;
                }
                // Counts as arrived when within 16 tiles and at or east of x 2200. For example, x
                // 2200 passes and x 2199 does not.
                if (isLessOrEqual(destination.distanceTo(player), 16) &&
                        isGreaterOrEqual(player.getX(), destination.getX())) {
                    return false;
                }
                // When object 26645 is not loaded, the task walks, except in region 12344, where
                // it returns false instead.
                TileObject object = TileObjects.getNearest(new int[]{26645});
                if (isNull(object)) {
                    if (isNotEqual(player.getRegionID(), 12344)) {
                        return walkToDestination();
                    }
                    return false;
                }
                object.interact(stringTable[0]);
                sleep(4);
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean walkToDestination() {
        // Returns true even when no walk step is sent, so the task stays active while travelling.
        if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(destination);
            " ".length();
        }
        return true;
    }

    private static boolean isSame(Object object1, Object object2) {
        return object1 == object2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNull(Object object1) {
        return object1 == null;
    }

    // Blowfish-decrypts a Base64 string, keyed with the MD5 digest of the given key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static void initStrings() {
        stringTable = new String[2];
        stringTable[0] = decrypt("Z1rxa+pTZfc=", "KvUPV");
        stringTable[1] = decrypt("CxNyZ/zXJVc=", "aJgXw");
    }

    static {
        // The table is filled in the same static block as the constants, before any instance
        // exists.
        initStrings();
        regionSecond = 8751;
        regionFirst = 10068;
        destination = new WorldPoint(2200, 3056, 0);
    }

}
