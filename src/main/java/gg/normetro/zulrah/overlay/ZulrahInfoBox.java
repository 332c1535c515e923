/*
 * Builds a top-left overlay panel that shows live run statistics for a Zulrah routine. The panel
 * lists a title, an info line, elapsed runtime, the current task, the active and loot flags, and
 * despawn count with an hourly rate. While a boss NPC is tracked it also shows health, form and
 * attack style. All label text sits in static fields filled once by loadStrings from the static
 * initializer, before any instance renders. Each frame, render reads shared state from
 * SquireZulrah and PhaseTracker, appends lines to panelComponent, then hands drawing to the
 * superclass.
 */
package gg.normetro.zulrah.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import zulrah.tasks.PhaseTracker;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class ZulrahInfoBox extends OverlayPanel
{
	private final SquireZulrah zulrah;
	private final PhaseTracker phaseTracker;

	/**
	 * Scales a count to a per-hour figure using time elapsed since zulrah.getStarted(). For
	 * example, 3 over 30 minutes gives 3 * 3600000 / 1800000 = 6, and any fraction is truncated by
	 * the int cast.
	 */
	public long toHourlyRate(int value)
	{
		Duration timeSinceStart = Duration.between(zulrah.getStarted(), Instant.now());
		// The inner ternary yields 0 only when the duration is non-zero, so the division runs only
		// then; a zero duration returns 0 instead of dividing by zero.
		if (isZero(timeSinceStart.isZero() ? 1 : 0))
		{
			return (int) ((double) value * Duration.ofHours(1L).toMillis() / timeSinceStart.toMillis());
		}
		else
		{
			return 0L;
		}
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returning null here skips drawing entirely while the paint is disabled.
		if (isTrue(zulrah.isPaintDisabled() ? 1 : 0))
		{
			return null;
		}

		// Border and fixed 258-pixel width are set on every call, before the lines are added in
		// display order.
		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
		panelComponent.setPreferredSize(new Dimension(258, 0));
		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(TITLE)
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(INFO_LABEL)
			.right(INFO_VALUE)
			.build());

		Duration duration = Duration.between(zulrah.getStarted(), Instant.now());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(RUNTIME_LABEL)
			.right(Time.format(duration))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(TASK_LABEL)
			.right(zulrah.getManager().getCurrentTask())
			.build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(ACTIVE_LABEL)
			.right(String.valueOf(zulrah.isActive()))
			.build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(LOOT_LABEL)
			.right(String.valueOf(zulrah.isLootReceived()))
			.build());

		// The despawn count serves as both the raw figure and the input to the hourly rate, and
		// both fill RATE_FORMAT.
		int hourlyRate = (int) toHourlyRate(phaseTracker.getDespawnCount());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(RATE_LABEL)
			.right(String.format(RATE_FORMAT, phaseTracker.getDespawnCount(), hourlyRate))
			.build());

		NPC zulrahNpc = phaseTracker.getZulrah();
		// Health, form and style rows appear only while PhaseTracker holds a boss NPC, so the
		// panel shrinks between fights.
		if (isNotNull(zulrahNpc))
		{
			panelComponent.getChildren().add(LineComponent.builder()
				.left(HEALTH_LABEL)
				.right(String.valueOf((int) (zulrahNpc.getHealthRatio() * 4.25)))
				.build());
			// Assumes getCurrentPhase() and its value are set whenever the NPC is present; both
			// form and style read the same phase value.
			panelComponent.getChildren().add(LineComponent.builder()
				.left(FORM_LABEL)
				.right(Text.titleCase(phaseTracker.getCurrentPhase().getValue().getType()))
				.build());
			panelComponent.getChildren().add(LineComponent.builder()
				.left(STYLE_LABEL)
				.right(Text.titleCase(phaseTracker.getCurrentPhase().getValue().getAttackStyle()))
				.build());
		}

		return super.render(graphics);
	}

	/**
	 * Injected with the shared plugin and phase tracker, so the overlay reads the same state the
	 * routine updates.
	 */
	@Inject
	public ZulrahInfoBox(SquireZulrah zulrah, PhaseTracker phaseTracker)
	{
		this.zulrah = zulrah;
		this.phaseTracker = phaseTracker;
		setPosition(OverlayPosition.TOP_LEFT);
		setPriority(OverlayPriority.LOW);
	}
	private static String TITLE;
	private static String INFO_LABEL;
	private static String INFO_VALUE;
	private static String RUNTIME_LABEL;
	private static String TASK_LABEL;
	private static String ACTIVE_LABEL;
	private static String LOOT_LABEL;
	private static String RATE_LABEL;
	private static String RATE_FORMAT;
	private static String HEALTH_LABEL;
	private static String FORM_LABEL;
	private static String STYLE_LABEL;
	/**
	 * Runs once when the class loads, so every label is assigned before the first render reads it.
	 */
	static
	{
		loadStrings();
	}
	/**
	 * These int-based helpers pair with the "? 1 : 0" ternaries in render and toHourlyRate.
	 */
	private static boolean isTrue(final int n)
	{
		return n != 0;
	}
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}
	
	private static boolean isLessThan(final int n, final int n2)
	{
		return n < n2;
	}
	// Base64-decodes the input and XORs each character with the repeating key.
	private static String decodeXor(final String encoded, final String key) {
		String input = encoded;
		final String decoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] decodedChars = decoded.toCharArray();
		final int length = decodedChars.length;
		int i = 0;
		
		while (isLessThan(i, length)) {
			final char c = decodedChars[i];
			// The key index wraps with modulo, so a key shorter than the text repeats from its
			// start.
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (2 == 4) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
	/**
	 * Hashes the key with MessageDigest and uses the digest bytes as the secret key to decrypt the
	 * Base64 input. Any exception is printed and yields null, which leaves that label null.
	 */
	private static String decryptAes(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	private static String decryptDes(final String encoded, final String key) {
		try {
			// The digest is cut to its first 8 bytes to match the DES key size before building the
			// key spec.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Each label is assigned through one of the three decoders. A decoder that fails stores null
	 * rather than stopping class loading.
	 */
	private static void loadStrings()
	{
		TITLE = decodeXor("", "");
		INFO_LABEL = decodeXor("", "");
		INFO_VALUE = decryptAes("", "");
		RUNTIME_LABEL = decryptAes("", "");
		TASK_LABEL = decryptDes("", "");
		ACTIVE_LABEL = decodeXor("", "");
		LOOT_LABEL = decryptDes("", "");
		RATE_LABEL = decryptDes("", "");
		RATE_FORMAT = decryptDes("", "");
		HEALTH_LABEL = decryptDes("", "");
		FORM_LABEL = decryptDes("", "");
		STYLE_LABEL = decryptDes("", "");
	}
}
