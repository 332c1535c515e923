/*
 * While the plugin is inactive, this task interacts with the first inventory item matching either
 * of two item IDs, unless a varbit holds a positive value. Each early exit returns numbers[0] !=
 * 0, and a performed interaction returns numbers[3] != 0. The interaction string and all IDs come
 * from static tables filled by the static block.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

/**
 * @Description : Use Imbued Heart
 */
@TaskDesc(name = "Using imbued heart", priority = 5)
public class ImbuedHeartTask extends Task {

	private static int[] numbers;
	/**
	 * Filled by field injection rather than through a constructor, so it is null until the
	 * injector has processed the instance.
	 */
	@Inject
	private SquireZulrah zulrahPlugin;
	private static String[] strings;

	@Override
	public boolean run() {
		// Runs only while the plugin is inactive.
		if (isNonZero(zulrahPlugin.isActive() ? 1 : 0)) {
			return numbers[0] != 0;
		}
		// Inventory.getFirst takes an ID array; the two candidate IDs sit at indices numbers[0]
		// and numbers[3] of an array sized by numbers[1].
		final int[] ids = new int[numbers[1]];
		ids[numbers[0]] = numbers[2];
		ids[numbers[3]] = numbers[4];
		final Item heart = Inventory.getFirst(ids);
		// With neither item in the inventory, there is nothing to use, so the task ends without
		// acting.
		if (isNull(heart)) {
			return numbers[0] != 0;
		}
		// Skip while the varbit holds a positive value
		if (isPositive(Vars.getBit(numbers[5]))) {
			return numbers[0] != 0;
		}
		heart.interact(strings[numbers[0]]);
		return numbers[3] != 0;
	}

	/**
	 * Reads the array size and index from numbers, so it must run after initNumbers.
	 */
	private static void initStrings() {
		strings = new String[numbers[3]];
		strings[numbers[0]] = decodeXor("",
				"");
	}

	private static void initNumbers() {
		numbers = new int[6];
		numbers[0] = (0x3f ^ 0x37) & ~(0xa0 ^ 0xa8);
		numbers[1] = "  ".length();
		numbers[2] = -(~0x5874 & 0x5e7e) & (~0x2000 & 0x76fd);
		numbers[3] = " ".length();
		numbers[4] = -(~0x4898 & 0x589f) & (~0 & 0x7bff);
		numbers[5] = -" ".length() & (~0x6a04 & 0x7ef5);
	}

	static {
		initNumbers();
		initStrings();
	}

	private static boolean isNull(Object v) {
		return v == null;
	}

	private static boolean isLess(int v, int that) {
		return v < that;
	}

	private static boolean isPositive(int v) {
		return v > 0;
	}

	private static boolean isNonZero(int v) {
		return v != 0;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key index i and the text index k advance together, so text character k is XORed with
		// key character k mod key length.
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
