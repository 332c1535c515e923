package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pressing continue", priority = Integer.MAX_VALUE - 2, blocking = true)
public class ContinueDialogTask extends Task
{
	private final PhaseTracker phaseTracker;
	private static String[] stringConstants;
	private static int[] intConstants;

	@Inject
	public ContinueDialogTask(PhaseTracker phaseTracker) {
		this.phaseTracker = phaseTracker;
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static String decodeString(String text, String key){
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keychars = key.toCharArray();
		int j = intConstants[0];
		for (char c : text.toCharArray())
		{
			sb.append((char) ((c ^ keychars[j % keychars.length])));
			j++;
		}
		return String.valueOf(sb);
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = decodeString("",
			"");
	}
	
	private static void initIntConstants() {
		intConstants = new int[2];
		intConstants[0] = 0;
		intConstants[1] = 1;
	}
	
	static {
		initIntConstants();
		initStringConstants();
	}

	@Override
	public boolean run()
	{
		if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
			if (isNonZero(Dialog.getText().contains(stringConstants[intConstants[0]]) ? 1 : 0))
				phaseTracker.resetPhase();
			Dialog.continueSpace();
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}
}
