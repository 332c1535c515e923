/*
 * After loot is received, this task decides whether supplies allow another trip, and if not, sets
 * the plugin's active flag and heads to the bank. Supplies suffice only when enough items carry
 * the stored food action and a cure is held or ignored. Leaving prefers the configured bank
 * teleport item and otherwise walks to the configured bank location. The inherited zulrah
 * reference supplies the loot flag and receives the active flag.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting out", priority = 1)
public class TeleportOutTask extends SimpleZulrahTask {

	private static String[] strings;
	private static int[] numbers;

	@Inject
	protected TeleportOutTask(final Client client, final SquireZulrahConfig config) {
		super(client, config);
	}

	@Override
	public boolean performAction() {
		// Nothing is decided until the inherited zulrah reports the loot as received.
		if (isZero(zulrah.isLootReceived() ? 1 : 0)) {
			return numbers[0] != 0;
		}
		// Counts inventory items whose actions include the stored action string; the lambda wraps
		// that string in a new array for hasAction on each item.
		final int foodCount = Inventory.getCount((final Item item) -> {
			final String[] string = new String[numbers[1]];
			string[numbers[0]] = strings[numbers[0]];
			return item.hasAction(string);
		});
		final int hasCure;
		// hasCure is a boolean kept as an int. Holding an item whose name starts with the
		// configured cure prefix, or running in IGNORE mode, both count as having a cure.
		if (!isZero(Inventory.contains(item -> item.getName().startsWith(config.cure().getPrefix())) ? 1 : 0)
				|| isSame(config.cure(), CureMode.IGNORE)) {
			hasCure = numbers[1];
		} else {
			hasCure = numbers[0];
		}
		// Stays only when all three hold, and a zero multiple() always leads to leaving. With
		// multiple 3 and a cure held, food 4 returns early, while food 2 leaves.
		if ((isAtLeast(foodCount, config.multiple()) && isNonZero(config.multiple()) && isNonZero(hasCure))
				) {
			return numbers[0] != 0;
		}
		zulrah.setActive(numbers[1] != 0);
		final BankItemHandler bankItem = config.bankTeleportItem();

		// The teleport item is matched by name prefix; when none is found, the bank location's
		// walk supplier decides the result.
		final Item teleportItem = Inventory.getFirst(item -> item.getName().startsWith(bankItem.getPrefix()));
		if (isNotNull(teleportItem)) {
			bankItem.getAction().accept(teleportItem);
			return numbers[1] != 0;
		}
		return config.bankLocation().walkToBank().getAsBoolean();
	}

	private static boolean isNonZero(int v) {
		return v != 0;
	}

	private static boolean isZero(int v) {
		return v == 0;
	}

	private static boolean isAtLeast(int v, int that) {
		return v >= that;
	}

	private static boolean isNotNull(Object v) {
		return v != null;
	}

	private static boolean isSame(Object a, Object b) {
		return a == b;
	}

	private static void initNumbers() {
		numbers = new int[4];
		numbers[0] = "  ".length() & ~"  ".length();
		numbers[1] = " ".length();
		numbers[2] = 0x58 ^ 0x50;
		numbers[3] = "  ".length();
	}

	private static void initStrings() {
		strings = new String[numbers[1]];
		strings[numbers[0]] = decrypt(
				"",
				"");
	}

	static {
		initNumbers();
		initStrings();
	}

	// Base64-decodes the input and decrypts it with a DES key derived from the digest of the key string
	private static String decrypt(String encoded, String key) {
		// The key is the digest of the key string, cut to numbers[2] bytes, and numbers[3] is
		// passed to cipher.init as the mode. Any exception is printed and null is returned, so the
		// strings entry can be null.
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("")
							               .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[2]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(numbers[3], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
}
