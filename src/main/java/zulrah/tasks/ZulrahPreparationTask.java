/*
 * run is a chain of guards in front of execute: each failed check returns numbers[0] != 0 instead
 * of acting. The static block fills numbers before copying numbers[1] into REGION_ID, which is
 * final and assigned only there. zulrahPlugin and regionChecker are field-injected, so they are
 * used only in run, never in the constructor.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

/**
 * Base of the tasks that get ready at Zul-Andra: outside the instance, while the plug-in is
 * inactive, in REGION_ID.
 */
public abstract class ZulrahPreparationTask extends Task {

	private static int[] numbers;
	private static final int REGION_ID;

	@Inject
	protected SquireZulrah zulrahPlugin;

	protected final SquireZulrahConfig config;

	@Inject
	private RegionChecker regionChecker;

	private final Client client;

	@Override
	public boolean run() {
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
			return numbers[0] != 0;
		}
		if (isNonZero(zulrahPlugin.isActive() ? 1 : 0)) {
			return numbers[0] != 0;
		}
		if (isZero(regionChecker.isCurrentRegion(REGION_ID) ? 1 : 0)) {
			return numbers[0] != 0;
		}
		return execute();
	}

	private static boolean isZero(int v) {
		return v == 0;
	}

	private static boolean isNonZero(int v) {
		return v != 0;
	}

	public abstract boolean execute();

	protected ZulrahPreparationTask(final Client client, final SquireZulrahConfig config) {
		this.client = client;
		this.config = config;
	}

	private static void initNumbers() {
		numbers = new int[2];
		numbers[0] = (4 ^ 0x12 ^ (0x68 ^ 0x39)) & (44 + 4 - -90 + 65 ^ 70 + 20 - -10 + 40 ^ -" ".length());
		numbers[1] = ~0x1910 & 0x3b3f;
	}

	static {
		initNumbers();
		REGION_ID = numbers[1];
	}
}
