/*
 * When the plugin's state is DONE, this task finds the nearest tile object with ID BOAT_ID and, if
 * the movement helper says walking is due, either interacts with it or hops to another world. It
 * hops only when config.hop() is on and more than HOP_DELAY_TICKS game ticks have passed since the
 * tick stored in the plugin. That stored tick, the plugin's state and the static tables filled by
 * the static block are the state it shares with the rest of the code.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Boarding boat", priority = 10)
public class BoatBoardingTask extends ZulrahPreparationTask {

	/**
	 * Action strings, filled once by initStrings; the entry at index numbers[0] is the action
	 * passed to the boat's interact call.
	 */
	private static String[] strings;
	private final SquireZulrah zulrah;
	private static int[] numbers;
	private static final int HOP_DELAY_TICKS;
	private static final int BOAT_ID;

	@Inject
	protected BoatBoardingTask(final Client client, final SquireZulrahConfig config, final SquireZulrah zulrah) {
		super(client, config);
		this.zulrah = zulrah;
	}

	@Override
	public boolean execute() {
		// Any state other than DONE ends the call at once without touching the scene; the enum
		// constants are compared by reference.
		if (isNotSame(zulrah.getState(), ZulrahState.DONE)) {
			return numbers[0] != 0;
		}
		// TileObjects.getNearest takes an ID array, so BOAT_ID is placed at index numbers[0] of an
		// array sized by numbers[1].
		final int[] ids = new int[numbers[1]];
		ids[numbers[0]] = BOAT_ID;
		final TileObject tileObject = TileObjects.getNearest(ids);
		// Acts only when a boat is in the scene and Movement.shouldWalk() reports true; otherwise
		// it falls through to the final return.
		if (isNotNull(tileObject) && !isZero(Movement.shouldWalk() ? 1 : 0)) {
			final int tick = Static.getClient().getTickCount();
			// Interacts instead of hopping when the elapsed ticks are at most HOP_DELAY_TICKS or
			// hopping is off in the config.
			if (!isGreater(tick - zulrah.getTick(), HOP_DELAY_TICKS)
					|| !isNonZero(config.hop() ? 1 : 0)) {
				tileObject.interact(strings[numbers[0]]);
				return numbers[1] != 0;
			}
			// Until the hopper is open, the stored tick stays old, so each call takes the hop
			// branch again. Once it is open, the tick is reset, and boat interaction resumes for
			// the next HOP_DELAY_TICKS ticks.
			if (isNonZero(Worlds.isHopperOpen() ? 1 : 0)) {
				zulrah.setTick(tick);
			}
			final World currentWorld = Worlds.getCurrentWorld();
			// Hop to another normal members world in the same location
			Worlds.hopTo(Worlds.getRandom(world -> (isNotSame(world, currentWorld)
					&& isNonZero(world.isNormal() ? 1 : 0) && isNonZero(world.isMembers() ? 1 : 0)
					&& isEqual(world.getLocation(), currentWorld.getLocation()) ?
					numbers[1] :
					numbers[0]) != 0));
			return numbers[1] != 0;
		}
		return numbers[0] != 0;
	}

	private static boolean isNonZero(int v) {
		return v != 0;
	}

	private static boolean isZero(int v) {
		return v == 0;
	}

	private static boolean isEqual(int v, int that) {
		return v == that;
	}

	private static boolean isNotNull(Object v) {
		return v != null;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isNotSame(Object v, Object that) {
		return v != that;
	}

	private static boolean isLess(int v, int that) {
		return v < that;
	}

	/**
	 * Reads the array size and index from numbers, so it must run after initNumbers.
	 */
	private static void initStrings() {
		strings = new String[numbers[1]];
		strings[numbers[0]] = decodeXor("",
				"");
	}

	private static void initNumbers() {
		numbers = new int[4];
		numbers[0] = (6 ^ 0x57 ^ (0xa0 ^ 0xb0)) &
				(0x14 ^ 0x1a ^ (8 ^ 0x47) ^ -" ".length());
		numbers[1] = " ".length();
		numbers[2] = ~0x4028 & 0x677c;
		numbers[3] = ~0x288f & 0x3fff;
	}

	static {
		// initNumbers must run first, because initStrings, decodeXor and both constants read the
		// numbers table.
		initNumbers();
		initStrings();
		BOAT_ID = numbers[2];
		HOP_DELAY_TICKS = numbers[3];
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key index i and the text index k advance together, so text character k is XORed with
		// key character k mod key length. With a 3-character key, position 3 reuses the key's
		// first character.
		int i = numbers[0];
		char[] chars = encoded.toCharArray();
		int j = chars.length;
		int k = numbers[0];
		while (isLess(k, j)) {
			char c = chars[k];
			stringBuilder.append((char)(c ^ keyChars[i %
					keyChars.length]));
			i++;
			k++;
		}
		return String.valueOf(stringBuilder);
	}
}
