package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping recoil ring", priority = Integer.MAX_VALUE - 1, blocking = true)
public class EquipRecoilRingTask extends Task
{
	private static int[] intConstants;
	private static String[] stringConstants;
	
	private static boolean intsEqual(int a, int b) {
		return a == b;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	private static String decodeString(String text, String key){
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keychars = key.toCharArray();
		int j = intConstants[1];
		for (char c : text.toCharArray())
		{
			sb.append((char) ((c ^ keychars[j % keychars.length])));
			j++;
		}
		return String.valueOf(sb);
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[2]];
		stringConstants[intConstants[1]] = decodeString("", "");
	}
	
	private static void initIntConstants() {
		intConstants = new int[3];
		// ring item id
		intConstants[0] = 2550;
		intConstants[1] = 0;
		intConstants[2] = 1;
	}
	
	static {
		initIntConstants();
		initStringConstants();
	}

	@Override
	public boolean run()
	{
		
		Item currentRing = Equipment.fromSlot(EquipmentInventorySlot.RING);
		if (isNotNull(currentRing)
			&& intsEqual(currentRing.getId(), intConstants[0])) 
			return intConstants[1] != 0;

		Item potentialRing = Inventory.getFirst(new int[] {intConstants[0]});
		if (isNull(potentialRing))
			return intConstants[1] != 0;
		potentialRing.interact(stringConstants[intConstants[1]]);
		return intConstants[2] != 0;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}
}
