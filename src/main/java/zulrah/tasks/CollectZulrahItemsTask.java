/*
 * Runs while the shared state is COLLECTING_ZULRAH and takes one step per call near the NPC found
 * by intConstants4[2]. When item intConstants4[3] is held, it first uses an inventory item picked
 * by name suffix on that item. Otherwise it checks the dialog and the chat widget for text that
 * marks the work DONE, clicks the prompt widget if it is shown, and else interacts with the NPC.
 * All text comes from stringConstants, which the static block fills using intConstants4, so each
 * string index is itself a lookup in intConstants4.
 */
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
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
	name = "Collecting items",
	priority = Integer.MAX_VALUE - 1,
	blocking = true,
	register = true
)
public class CollectZulrahItemsTask extends ZulrahTask
{
	private static String[] stringConstants;
	private static int[] intConstants4;

	static
	{
		// The int table must be built first, because initStringConstants sizes and indexes its
		// array from it, and the two widget ids are copied from entries 4 and 6.
		initIntConstants4();
		initStringConstants();
		chatWidgetId = intConstants4[4];
		promptWidgetId = intConstants4[6];
	}

	/**
	 * The indices intConstants4[1], [0], [5], [7], [8], [9] and [10] evaluate to 0, 1, 2, 3, 4, 5
	 * and 6, so each of the 7 slots sized by intConstants4[11] gets exactly one string.
	 */
	private static void initStringConstants()
	{
		stringConstants = new String[intConstants4[11]];
		stringConstants[intConstants4[1]] = decodeXor("", "");
		stringConstants[intConstants4[0]] = decryptDes("", "");
		stringConstants[intConstants4[5]] = decryptDesNoKey("", "");
		stringConstants[intConstants4[7]] = decodeXor("", "");
		stringConstants[intConstants4[8]] = decodeXor("", "");
		stringConstants[intConstants4[9]] = decryptDes("", "");
		stringConstants[intConstants4[10]] = decodeXor("", "");
	}

	/**
	 * Entries 0, 1, 5 and 7 to 12 reduce to small indices and lengths. For example, entry 1 is 6 &
	 * ~6 = 0 and entry 12 is 189 ^ 181 = 8. Entries 2, 3, 4 and 6 are the NPC, item and widget ids
	 * that execute uses.
	 */
	private static void initIntConstants4()
	{
		intConstants4 = new int[13];
		intConstants4[0] = " ".length();
		intConstants4[1] = (33 + 80 - 67 + 96 ^ 123 + 35 - 107 + 85) & (0xF ^ 0x1C ^ (0xD2 ^ 0xC7) ^ -" ".length());
		intConstants4[2] = ~4 & 2037;
		intConstants4[3] = -(~0x5464 & 0x566D) & (~0x4800 & 0x7BFF);
		intConstants4[4] = -(~0 & 0x7A91) & (~0x461 & 0x25A7EFB);
		intConstants4[5] = "  ".length();
		intConstants4[6] = -(~0x248E & 0x3DEF) & (~0x498 & 0x25A1DFE);
		intConstants4[7] = "   ".length();
		intConstants4[8] = 88 ^ 7 ^ (0xC5 ^ 0x9E);
		intConstants4[9] = 88 ^ 65 ^ (0xA8 ^ 0xB4);
		intConstants4[10] = 50 ^ 6 ^ (81 ^ 99);
		intConstants4[11] = 25 ^ 30;
		intConstants4[12] = 189 ^ 181;
	}

	/**
	 * Base64-decodes the input as UTF-8, then XORs each character with the key character at the
	 * same position modulo the key length, so a key of length 3 reuses its characters at positions
	 * 3, 6 and so on.
	 */
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants4[1];
		char[] array = input.toCharArray();
		int length = array.length;
		int i = intConstants4[1];
		while (isLessThan2(i, length))
		{
			char character = array[i];
			decoded.append((char) (character  ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (null != null)
			{
				return null;
			}
		}
		return String.valueOf(decoded);
	}

	private static boolean isLessThan2(int n, int n2)
	{
		return n < n2;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	/**
	 * Hashes the key string, keeps the first intConstants4[12] = 8 bytes of the digest as a DES
	 * key, and decrypts the Base64-decoded data in mode intConstants4[5] = 2, which is
	 * Cipher.DECRYPT_MODE. Any failure prints the stack trace and returns null, which leaves a
	 * null entry in stringConstants.
	 */
	private static String decryptDes(String encryptedData, String secretKey)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intConstants4[12]), "DES");
			Cipher decipher = Cipher.getInstance("DES");
			decipher.init(intConstants4[5], key);
			byte[] plainText = decipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
			return new String(plainText, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same steps as decryptDes, except that the whole digest becomes the key, with no truncation
	 * to 8 bytes.
	 */
	private static String decryptDesNoKey(String encryptedData, String secretKey)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher decipher = Cipher.getInstance("");
			decipher.init(intConstants4[5], key);
			byte[] plainText = decipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
			return new String(plainText, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static final int chatWidgetId;
	private static final int promptWidgetId;

	@Inject
	public CollectZulrahItemsTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ZulrahState.COLLECTING_ZULRAH);
	}

	@Override
	public boolean execute()
	{
		// Without the NPC nearby, the method returns false (intConstants4[1] is 0) before any
		// other step.
		NPC priestess = NPCs.getNearest(intConstants4[2]);
		if (isNull(priestess))
		{
			return intConstants4[1] != 0;
		}

		// Using the suffix-matched item on item intConstants4[3] takes priority over dialog
		// handling. If no item name matches, control falls through to the checks below.
		if (isNonZero(Inventory.contains(intConstants4[3]) ? 1 : 0))
		{
			Item toSuperheat = Inventory.getFirst(item -> item.getName().endsWith(stringConstants[intConstants4[10]]));
			if (isNotNull(toSuperheat))
			{
				toSuperheat.useOn(Inventory.getFirst(intConstants4[3]));
				return intConstants4[0] != 0;
			}
		}

		// Matching dialog text sets DONE but does not return, so the same call may still click the
		// prompt or the NPC further down.
		if (isNonZero(Dialog.isOpen() ? 1 : 0))
		{
			if (isNonZero(Dialog.getText().contains(stringConstants[intConstants4[1]]) ? 1 : 0))
			{
				zulrah.setState(ZulrahState.DONE);
			}
		}

		Widget chatWidget = client.getWidget(chatWidgetId);
		if (isNonZero(Widgets.isVisible(chatWidget) ? 1 : 0))
		{
			// Only the text before the first occurrence of string 1 is searched, because split's
			// element intConstants4[1] = 0 is taken. A match sets DONE and returns false.
			if (isNonZero(chatWidget.getText().split(stringConstants[intConstants4[0]])[intConstants4[1]].contains(stringConstants[intConstants4[5]]) ? 1 : 0))
			{
				zulrah.setState(ZulrahState.DONE);
				return intConstants4[1] != 0;
			}
		}

		Widget options = client.getWidget(promptWidgetId);
		if (isNonZero(Widgets.isVisible(options) ? 1 : 0))
		{
			// Returns true after clicking, so the NPC is not also interacted with in the same
			// call.
			options.interact(stringConstants[intConstants4[7]], stringConstants[intConstants4[8]]);
			return intConstants4[0] != 0;
		}

		// Fallback when neither widget is shown: interact with the NPC using string 5, then return
		// true.
		priestess.interact(stringConstants[intConstants4[9]]);
		return intConstants4[0] != 0;
	}
}
