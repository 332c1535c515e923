package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
	name = "Banking",
	priority = 10,
	blocking = true)
public class BankingTask extends AbstractBankingTask
{
	
	
	private static String[] stringConstants;
	private static int[] intConstants2;

	@Inject
	protected BankingTask(
		SquireZulrah zulrah,
		SquireZulrahConfig config,
		Client client,
		ZulrahGearSelector gearSelector)
	{
		super(zulrah, config, client, gearSelector);
	}
	
	private static boolean isNonZero(int a) {
		return a != 0;
	}
	
	private static void initStringConstants() {
		stringConstants = new String[intConstants2[1]];
		stringConstants[intConstants2[0]] = decodeString("",
			"");
	}
	
	private static void initIntConstants2() {
		intConstants2 = new int[4];
		intConstants2[0] = 0;
		intConstants2[1] = ((" ".length() ^ 0) & -1);
		intConstants2[2] = 75 ^ 93 ^ 142 ^ 157 & -1;
		intConstants2[3] = (" ".length() << (1 ^ 0) | -" ".length() & -1 ^ -1);
	}
	
	private static boolean isZero(int a) {
		return a == 0;
	}
	
	private static String decodeString(String text, String key){
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keychars = key.toCharArray();
		int j = intConstants2[0];
		for (char c : text.toCharArray())
		{
			sb.append((char) ((c ^ keychars[j % keychars.length])));
			j++;
		}
		return String.valueOf(sb);
	}

	static {
		initIntConstants2();
		initStringConstants();
	}
	
	/**
	 * Closes the bank when nothing is needed; otherwise withdraws the selected bank loadout
	 * unless inside an instanced region.
	 */
	@Override
	public boolean execute()
	{
		if (isZero(getBankLoadout().needsToBank() ? 1 : 0))
		{
			Bank.close();
			return intConstants2[0] != 0;
		}

		if (isNonZero(gearSelector.equipFromInventory(gearSelector.getActiveIds()) ? 1 : 0))
			return intConstants2[1] != 0;

		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
			return intConstants2[0] != 0;

		if (isZero(BankLoadouts.withdrawWithRetries(getBankLoadout(), intConstants2[2]) ? 1 : 0))
		{
			Log.info(stringConstants[intConstants2[0]]);
			return intConstants2[0] != 0;
		}
		
		sleep(intConstants2[3]);
		return intConstants2[1] != 0;
	}
}
