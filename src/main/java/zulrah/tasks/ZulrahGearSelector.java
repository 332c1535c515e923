package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ZulrahGearSelector {

    private static String[] decodedStrings; // Array to hold the decoded strings.
    private static final List<List<Integer>> equivalentSets; // List of equivalent ID sets.
    private final SquireZulrahConfig config; // Configuration object for Zulrah settings.
    private static int[] constants; // Constants used in the class

    // Initialize constants and decoded strings statically.
    static {{
            initConstants();
            initDecodedStrings();

            // Defining equivalent ID sets for different items.
            List<Integer> firstSetIds =
                    Arrays.asList(new Integer[constants[6]]);
            {
                firstSetIds.set(constants[0], constants[7]);
                firstSetIds.set(constants[2], constants[8]);
                firstSetIds.set(constants[3], constants[9]);
                firstSetIds.set(constants[4], constants[10]);
                firstSetIds.set(constants[11], constants[12]);
                firstSetIds.set(constants[13], constants[14]);
            }

            List<Integer> secondSetIds =
                    Arrays.asList(new Integer[constants[6]]);

            {
                secondSetIds.set(constants[0], constants[15]);
                secondSetIds.set(constants[2], constants[16]);
                secondSetIds.set(constants[3], constants[17]);
                secondSetIds.set(constants[4], constants[18]);
                secondSetIds.set(constants[11], constants[19]);
                secondSetIds.set(constants[13], constants[20]);
            }

            List<Integer> thirdSetIds = Arrays.asList(new Integer[constants[6]]);
            {
                thirdSetIds.set(constants[0], constants[21]);
                thirdSetIds.set(constants[2], constants[22]);
                thirdSetIds.set(constants[3], constants[23]);
                thirdSetIds.set(constants[4], constants[24]);
                thirdSetIds.set(constants[11], constants[25]);
                thirdSetIds.set(constants[13], constants[26]);
            }

            equivalentSets = Arrays.asList(new List[constants[4]]);
            {
                equivalentSets.set(constants[0], firstSetIds);
                equivalentSets.set(constants[2], secondSetIds);
                equivalentSets.set(constants[3], thirdSetIds);
            }
        }
    }

    // Constructor: Initialize this selector with the given configuration.
    @Inject
    public ZulrahGearSelector(SquireZulrahConfig config) { this.config = config; }

    // Returns the ranged gear IDs if the selected mage gear equals the first decoded string, otherwise the mage gear IDs.
    public int[] getActiveIds() {
        if (config.mageGear().getSelected().equals(decodedStrings[constants[0]])) {
            return getEquipmentIds(config.rangedGear());
        }
        return getEquipmentIds(config.mageGear());
    }

    // Retrieve the IDs of the ranged gear.
    public int[] getRangedIds() { return getEquipmentIds(config.rangedGear()); }

    // Interact with up to seven inventory items matching the given gear IDs; returns false if none are found.
    public boolean equipFromInventory(int[] ids) {
        List<Item> items = new ArrayList<>();
        for (int id : ids) {
            // Collect inventory items that match the ID or its equivalent set.
            items.addAll(Inventory.getAll(
                    item ->
                            item.getId() != constants[5] &&
                                    getRelatedIds(id).contains(item.getId())
            ));
        }

        if (items.isEmpty()) {
            return false;
        }

        for (int i = constants[0]; i < Math.min(items.size(), constants[1]); i++) {
            Item item = items.get(i);
            item.interact(
                    name ->
                            name != null
                                    && (name.equals(decodedStrings[constants[2]])
                                    || name.equals(decodedStrings[constants[3]])
                                    || name.equals(decodedStrings[constants[4]])));
        }

        return true;
    }

    // Retrieve the selected equipment IDs.
    public int[] getEquipmentIds(ConfigStorageBox<EquipmentSetup> gear) {
        EquipmentSetup setup = gear.selected(EquipmentSetup.class);

        if (isNotNull(setup)) {
            return setup.getIds();
        }
        return new int[constants[0]];
    }

    // Helper function to check if an object is not null.
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    // Given an ID, retrieve all the related IDs in equivalent sets.
    public List<Integer> getRelatedIds(int id) {
        List<Integer> relatedIds = new ArrayList<>();
        relatedIds.add(id);

        for (List<Integer> set : equivalentSets) {
            if (set.contains(id)) {
                relatedIds.addAll(set);
            }
        }

        return relatedIds;
    }

    private static boolean lessThan(int i, int i1) {
        return i < i1;
    }

    // Methods for initializing constants and decoded strings
    private static void initConstants() {
        constants = new int[28];
        constants[0] = 0;
        constants[1] = 7;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 2550;
        constants[6] = 6;
        constants[7] = 4860;
        constants[8] = 4859;
        constants[9] = 4858;
        constants[10] = 4857;
        constants[11] = 4;
        constants[12] = 4856;
        constants[13] = 5;
        constants[14] = 4708;
        constants[15] = 4872;
        constants[16] = 4871;
        constants[17] = 4870;
        constants[18] = 4869;
        constants[19] = 4868;
        constants[20] = 4712;
        constants[21] = 4878;
        constants[22] = 4877;
        constants[23] = 4876;
        constants[24] = 4875;
        constants[25] = 4874;
        constants[26] = 4714;
        constants[27] = 8;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[11]];
        decodedStrings[constants[0]] = decryptWithKeyHash("", "");
        decodedStrings[constants[2]] = decryptDes("", "");
        decodedStrings[constants[3]] = xorDecode("", "");
        decodedStrings[constants[4]] = xorDecode("", "");
    }

    /**
     * Decrypts an encrypted string using a cipher keyed with a hash of the secret key.
     *
     * @param encryptedString The string to be decrypted.
     * @param secretKey       The secret key used for decryption.
     * @return Decrypted string.
     */
    private static String decryptWithKeyHash(String encryptedString, String secretKey) {
        try {
            // Convert the secret key into a byte array.
            byte[] secretKeyBytes = secretKey.getBytes(StandardCharsets.UTF_8);
            String encAlgorithm = "";

            // Hash the secret key bytes.
            MessageDigest sha = MessageDigest.getInstance(encAlgorithm);
            byte[] encryptionKey = sha.digest(secretKeyBytes);

            // Create a new secret key specification using the encryption key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(encryptionKey, encAlgorithm);

            // Initialize the cipher instance.
            String cipherAlgorithm = "";
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // Decode the encrypted string using Base64.
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8));

            // Decrypt the bytes and convert them into a string.
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Print the exception stack trace if any exception occurs.
            ex.printStackTrace();
            return null;  // Return null if decryption fails.
        }
    }

    /**
     * Decrypts an encrypted string using DES (Data Encryption Standard) algorithm.
     *
     * @param encryptedString The string to be decrypted.
     * @param secretKey The secret key used for decryption.
     * @return Decrypted string.
     */
    private static String decryptDes(String encryptedString, String secretKey) {
        try {
            byte[] rawKey = secretKey.getBytes(StandardCharsets.UTF_8);

            String algorithm = "";
            byte[] truncatedKey = Arrays.copyOf(
                    MessageDigest.getInstance(algorithm).digest(rawKey),
                    constants[27]
            );
            SecretKeySpec secretKeySpec = new SecretKeySpec(truncatedKey, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a Base64-encoded string and then XORs it with the provided key.
     *
     * @param encryptedBase64 The Base64-encoded string to be decrypted.
     * @param key The key used for XOR decryption.
     * @return Decrypted string after Base64 decoding and XOR operation.
     */
    private static String xorDecode(final String encryptedBase64, final String key) {
        // First, decode the Base64-encoded string.
        String decoded = new String(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();

        // XOR the decoded string with the key.
        for (int i = constants[0], keyIndex = constants[0]; lessThan(i, decoded.toCharArray().length); i++, keyIndex++) {
            decodedString.append((char) (decoded.toCharArray()[i] ^ key.toCharArray()[keyIndex % key.toCharArray().length]));
        }

        return String.valueOf(decodedString);
    }
}
