package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
	name = "Entering portal",
	priority = 1000,
	blocking = true)
public class PortalEnterTask extends AbstractBankingTask
{
	private static String[] stringConstants;
	private static int[] intConstants3;
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static String decodeString(String text, String key){
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keychars = key.toCharArray();
		int j = intConstants3[0];
		for (char c : text.toCharArray())
		{
			sb.append((char) ((c ^ keychars[j % keychars.length])));
			j++;
		}
		return String.valueOf(sb);
	}

	@Inject
	protected PortalEnterTask(
		SquireZulrah zulrah,
		SquireZulrahConfig config,
		Client client,
		ZulrahGearSelector gearSelector)
	{
		super(zulrah, config, client, gearSelector);
	}

	@Override
	public boolean execute()
	{
		return intConstants3[0] != 0;
	}
	
	private static boolean isZero(int a) {
		return a == 0;
	}
	
	private static void initStringConstants() {
		stringConstants = new String[intConstants3[1]];
		stringConstants[intConstants3[0]] = decodeString("", "");
	}

	@Override
	public boolean run()
	{
		if (isZero(zulrah.isActive() ? 1 : 0) && !isZero(isInBankRegion() ? 1 : 0))
		{
			final TileObject tileObject = TileObjects.getNearest(new int[] {intConstants3[2]});
			if (isNull(tileObject))
				return intConstants3[0] != 0;

			if (isNonZero(getBankLoadout().needsToBank() ? 1 : 0))
				return intConstants3[0] != 0;

			tileObject.interact(stringConstants[intConstants3[0]]);
			return intConstants3[1] != 0;
		}

		return intConstants3[0] != 0;
	}
	
	private static void initIntConstants3() {
		intConstants3 = new int[3];
		intConstants3[0] = 0;
		intConstants3[1] = 1;
		// portal object id
		intConstants3[2] = 26645;
	}
	
	private static boolean isNonZero(int a) {
		return a != 0;
	}

	static {
		initIntConstants3();
		initStringConstants();
	}
}
