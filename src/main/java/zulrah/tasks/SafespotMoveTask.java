package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to safespot", priority = 15)
public class SafespotMoveTask extends BaseZulrahTask {
    @Inject
    protected SafespotMoveTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    // True when an object with id 11700 covers the given tile
    private boolean hasObjectAt(WorldPoint point) {
        return
                TileObjects.getAll()
                        .stream()
                        .anyMatch(object ->
                                isEqual(object.getId(), 11700)
                                        && isNonZero(((GameObject) object).getWorldArea().contains2D(point) ? 1 : 0)
                        );
    }

    @Override
    public boolean doWork() {
        final Player local = Players.getLocal();
        if (isNull(local)) {
            return false;
        }
        WorldPoint point = getWorldPoint();
        if (isNull(point)) {
            return false;
        }

        final WorldPoint dest;
        if (isSame(context.getCurrentPhase().getValue(), ZulrahPhase.JAD_PHASE_W)
                && atLeast(context.getProjectileCount(), 10)) {
            final ZulrahPhase nextPhase = context.getCurrentPhase().getChildren().get(0).getValue();
            dest = nextPhase.toWorldPoint(context.getLastPosition());
        } else {
            dest = point;
        }

        // If we're already on it, stop
        if (isNonZero(local.getWorldLocation().equals(dest) ? 1 : 0)) {
            return false;
        }

        if (isNonZero(hasObjectAt(dest) ? 1 : 0)) {
            return false;
        }

        final int distance = dest.distanceTo2D(local.getWorldLocation());
        if (atMost(distance, 4) && isNonZero(context.isFlipped() ? 1 : 0)) {
            return false;
        }

        final ScenePoint p = ScenePoint.fromWorld(dest);
        Movement.setDestination(p.getX(), p.getY());
        sleep(2);

        return greaterThan(distance, 2);
    }

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean atMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x1b ^ 0x3e) & ~(0x58 ^ 0x7d);
        constants[1] = 0xe ^ 4;
        constants[2] = 0x4b ^ 0x10 ^ (0x9e ^ 0xc1);
        constants[3] = "  ".length();
        constants[4] = " ".length();
        constants[5] = ~0x4042 & 0x6df6;
    }
}
