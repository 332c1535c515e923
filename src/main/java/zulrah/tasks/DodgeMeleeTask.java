/*
 * Keeps the player on a base tile and, when the NPC's and player's orientations sum to a listed
 * value, steps between that tile and a nearby flick tile. Nothing happens unless the context has
 * an NPC and reports flipped. A tick gate delays each step: every tick with no matching
 * orientation sets nextMoveTick one tick ahead, so a move happens only after a match outlasts that
 * tick.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends BaseZulrahTask
{

    /**
     * Holds 0, -1, -3, -2, 1, 3 and 5; index 0 is the false flag and index 4 the true flag.
     */
    private static int[] constants;

    private int nextMoveTick;

    // Summed orientations of zulrah and the player that trigger a dodge
    private static final List<Integer> blockedOrientations;

    @Override
    public boolean doWork() {
        final NPC zulrah = context.getZulrah();
        if (isNull(zulrah)) return constants[0] != 0;
        if (isZero(context.isFlipped() ? 1 : 0)) return constants[0] != 0;
        final int orientationSum = zulrah.getOrientation() + Players.getLocal().getOrientation();
        final WorldPoint position = getWorldPoint();
        WorldPoint flickTile;
        // In MAGMA_CENTER_NW the flick tile is offset by dx -1 and dy -3 from the base tile; in
        // every other phase it is offset by dx -2.
        if (sameRef(getSnapshot(), ZulrahPhase.MAGMA_CENTER_NW)) {
            flickTile = position.dx(constants[1]).dy(constants[2]);
        } else flickTile = position.dx(constants[3]);
        final WorldPoint localPosition = Players.getLocal().getWorldLocation();
        // If the player stands on neither tile, an idle player walks back to the base tile (true);
        // a player still moving gets false.
        if (isPositive(Math.min(localPosition.distanceTo(position), localPosition.distanceTo(flickTile)))) {
            if (isZero(Players.getLocal().isMoving() ? 1 : 0)) {
                Movement.walkTo(position);
                return constants[4] != 0;
            }
            return constants[0] != 0;
        }
        // Any tick with no match pushes the gate forward one tick and returns true without moving.
        if (isZero(blockedOrientations.contains(orientationSum) ? 1 : 0)) {
            nextMoveTick = client.getTickCount() + constants[4];
            return constants[4] != 0;
        }
        // For example, a miss at tick 50 sets nextMoveTick to 51. A match at tick 51 gives 0 and
        // waits, while a match at tick 52 gives 1 and moves.
        if (nonPositive(client.getTickCount() - nextMoveTick)) return constants[4] != 0;
        // Before stepping, it sleeps a random amount from Rand.nextInt(3, 5).
        sleep(Rand.nextInt(constants[5], constants[6]));
        // From the base tile it steps to the flick tile; from anywhere else it steps back to the
        // base tile.
        if (nonZero(position.equals(localPosition) ? 1 : 0)) {
            Movement.walk(flickTile);
            return constants[4] != 0;
        }
        Movement.walk(position);
        return constants[4] != 0;
    }

    private static void initConstants() { constants = new int[7]; constants[0] = (0xE4 ^ 0xA9) & ~(0x4D ^ 0); constants[1] = -1; constants[2] = -3; constants[3] = -2; constants[4] = 1; constants[5] = 3; constants[6] = 0x82 ^ 0x87; }

    private static boolean isPositive(int n) { return n > 0; }

    private static boolean sameRef(Object o, Object o2) { return o == o2; }

    private static boolean isZero(int n) { return n == 0; }

    @Inject
    protected DodgeMeleeTask(final PhaseTracker phaseTracker, final Client client, final SquireZulrahConfig config)
    {
        super(phaseTracker, client, config);
    }

    private static boolean isNull(Object o) { return null == o; }

    private static boolean nonZero(int n) { return n != 0; }

    private static boolean nonPositive(int n) { return n <= 0; }

    static
    {
        initConstants();
        // The list holds raw orientation sums, and contains compares the boxed sum by value.
        blockedOrientations = Arrays.asList(1943, 1944, 1640, 1641, 2047, 2048, 2492, 2550);
    }
}
