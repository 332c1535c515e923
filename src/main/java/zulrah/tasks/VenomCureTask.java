package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Curing venom",
	priority = 100,
	register = true
)
public class VenomCureTask extends Task {
	private static final int VENOM_VARP = 102;

	// Item names and actions, decoded once when the class loads
	private static final String[] STRINGS = {
		decryptCipher("", ""),
		decryptDes("", ""),
		xorDecrypt("", ""),
		decryptDes("", ""),
		decryptCipher("", ""),
		xorDecrypt("", "")
	};

	private final SquireZulrahConfig config;
	private final Duration cureInterval = Duration.ofSeconds(14);
	private Instant lastVenomTime = Instant.EPOCH;


	@Inject
	public VenomCureTask(SquireZulrahConfig config) {
		this.config = config;
	}

	@Override
	public boolean run() {
		var venomed = Combat.isVenomed();
		if (!venomed)
		{
			return false;
		}
		var elapsed = Duration.between(lastVenomTime, Instant.now());
		if (elapsed.toSeconds() <= cureInterval.toSeconds())
		{
			return false;
		}

		switch (config.cure())
		{
			case CURE_SELF:
			{
				SpellBook.Lunar.CURE_ME.cast();
				return true;
			}

			case ANTI_POISON:
			{
				var item = Inventory.getFirst(i -> i.getName().toLowerCase().contains(STRINGS[3]));
				if (item == null)
				{
					return false;
				}
				item.interact(STRINGS[2]);
				return true;
			}

			case ANTI_DOTE:
			{
				var item = Inventory.getFirst(i -> i.getName().startsWith(STRINGS[4]));
				if (item == null)
				{
					return false;
				}
				item.interact(STRINGS[1]);
				return true;
			}

			case ANTI_VENOM:
			{
				var item = Inventory.getFirst(i -> i.getName().startsWith(STRINGS[5]));
				if (item == null)
				{
					return false;
				}
				item.interact(STRINGS[0]);
				return true;
			}

			default:
			{
				return false;
			}
		}
	}

	private boolean needsVenomCure() {
		if (Duration.between(lastVenomTime, Instant.now()).toSeconds() <= cureInterval.toSeconds())
		{
			return false;
		}

		if (!Combat.isVenomed() && Static.getClient().isInInstancedRegion())
		{
			return false;
		}

		return Combat.isVenomed() || Combat.isPoisoned();
	}

	@Subscribe
	public void onVarbitChanged(VarbitChanged e) {
		if (e.getVarpId() == VENOM_VARP)
		{
			lastVenomTime = Instant.now();
		}
	}

	private static String decryptDes(String text, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key
					.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptCipher(String text, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key
					.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecrypt(String text, String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int index = 0;
		for (char c : text.toCharArray()) {
			sb.append((char) (c ^ keyChars[index++ % keyChars.length]));
		}
		return String.valueOf(sb);
	}
}
