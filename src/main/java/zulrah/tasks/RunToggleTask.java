package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Turning on run")
public class RunToggleTask extends Task
{
	private static int[] intConstants;
	
	private static boolean isZero(int a) {
		return a == 0;
	}
	
	private static boolean isGreaterOrEqual(int a, int b) {
		return a >= b;
	}
	
	private static void initIntConstants() {
		intConstants = new int[3];
		// minimum run energy before enabling run
		intConstants[0] = 5;
		intConstants[1] = 1;
		intConstants[2] = 0;
	}
	
	static {
		initIntConstants();
	}

	@Override
	public boolean run()
	{
		if (isGreaterOrEqual(Movement.getRunEnergy(), intConstants[0]) && isZero(Movement.isRunEnabled() ? 1 : 0)) {
			Movement.toggleRun();
			return intConstants[1] != 0;
		}
		return intConstants[2] != 0;
	}
}
