/*
 * Drinks a boosting potion through Combat.drinkBoostingPotion, passing the single value held in
 * numbers[0]. That call's boolean result becomes the task's result.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionTask extends ZulrahPreparationTask {

	private static int[] numbers;

	@Inject
	protected DrinkPotionTask(final Client client, final SquireZulrahConfig config) {
		super(client, config);
	}

	@Override
	public boolean execute() {
		return Combat.drinkBoostingPotion(numbers[0]);
	}

	private static void initNumbers() {
		numbers = new int[1];
		numbers[0] = 0x6e ^ 0x5c;
	}

	static {
		initNumbers();
	}
}
