/*
 * Goes through the PotionType values in declaration order. For the first potion that is inactive
 * and has an inventory item whose name starts with its item name, it interacts with that item
 * using strings[0] and returns true. If every potion is active or none has a matching item, it
 * returns false, so each call uses at most one potion.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Drinking potions",
        priority = 5
)
public class DrinkPotionsTask extends BaseZulrahTask {

    /**
     * Holds 0 and 1, used as the loop start, array size, indices and return flags.
     */
    private static int[] constants;

    private static String[] strings;

    // Decodes a Base64 string XORed with the given key
    private static String xorDecode(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key and data positions both start at 0 and advance together, and the modulo wraps
        // the key when the data is longer.
        int keyIndex = constants[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int index = constants[0];
        while (lessThan(index, length))
        {
            sb.append((char) (dataChars[index] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(sb);
    }

    @Override
    public boolean doWork()
    {
        PotionType[] potions = PotionType.values();
        int length = potions.length;
        int index = constants[0];

        while (lessThan(index, length))
        {
            PotionType potion = potions[index];
            // An active potion maps to 1, so only inactive potions pass isZero.
            if (isZero(potion.isActive() ? constants[1] : constants[0]))
            {
                // Matching by prefix lets any item whose name begins with the potion's item name
                // count.
                Item potionItem = Inventory.getFirst((item) -> {
                    return item.getName().startsWith(potion.getItemName());
                });
                if (!isNull(potionItem))
                {
                    potionItem.interact(strings[constants[0]]);
                    // Returning right after one interaction leaves the remaining potions to later
                    // calls.
                    return constants[1] != 0;
                }
            }

            ++index;
        }

        return constants[0] != 0;
    }

    private static boolean lessThan(int n, int n2)
    {
        return n < n2;
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    @Inject
    protected DrinkPotionsTask(PhaseTracker phaseTracker, Client client, SquireZulrahConfig config)
    {
        super(phaseTracker, client, config);
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static void initStrings()
    {
        // The array has one slot because constants[1] is 1, which only holds once initConstants
        // has run.
        strings = new String[constants[1]];
        strings[constants[0]] = xorDecode("", "");
    }

    static
    {
        initConstants();
        initStrings();
    }
}
