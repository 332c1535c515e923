/*
 * Attacks the nearest NPC whose name is held at strings[0], unless one of the guards in doWork
 * says to wait, and returns true only after the attack is issued. A chat listener shares state
 * with doWork through lastChatTick, the tick of the last message that contains strings[1]. The
 * static block must run initConstants before initStrings, because the string array size and both
 * decoders read the constants array.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking zulrah", priority = 35, register = true)
public class AttackZulrahTask extends BaseZulrahTask
{

    /**
     * Index 0 is the NPC name that doWork searches for, and index 1 is the text matched in chat
     * messages.
     */
    private static String[] strings;

    /**
     * Holds 1, 0, 5072, 8 and 2, used as indices, thresholds and true or false flags; constants[4]
     * sizes the string array and is passed as the cipher mode.
     */
    private static int[] constants;

    private final SquireZulrah plugin;

    private int lastChatTick;

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        // Only the tick is stored here; doWork treats a match within the last tick as a reason to
        // hold off attacking.
        if (nonZero(event.getMessage().contains(strings[constants[0]]) ? 1 : 0)) lastChatTick = client.getTickCount();
    }

    private static boolean lessOrEqual(int n, int n2) { return n <= n2; }

    // Decrypts a Base64 string with a key digested from the given password
    private static String decryptString(String data, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean doWork() {
        // Waits while the last animation is at most one tick old. For example, at tick 100 with
        // the animation at tick 99, 100 - 99 = 1 <= 1, so it returns false.
        if (lessOrEqual(client.getTickCount() - context.getLastAnimationTick(), constants[0])) return constants[1] != 0;
        final NPC zulrah = NPCs.getNearest(new String[] { strings[constants[1]] });
        // Returns false if no NPC is found, if its animation equals 5072, or if it is dead; the
        // null check runs first, so the later calls never see null.
        if (isNull(zulrah) || !notEquals(zulrah.getAnimation(), constants[2]) || nonZero(zulrah.isDead() ? 1 : 0)) return constants[1] != 0;
        final Player local = Players.getLocal();
        local.getWorldLocation();
        final ZulrahPhase phase = context.getCurrentPhase().getValue();
        if (nonZero(local.isMoving() ? 1 : 0) && sameRef(phase, ZulrahPhase.INITIAL)) return constants[1] != 0;
        // In JAD_PHASE_W it waits once the tracked projectile count reaches 8.
        if (sameRef(phase, ZulrahPhase.JAD_PHASE_W) && greaterOrEqual(context.getProjectileCount(), constants[3])) return constants[1] != 0;
        // Skips re-attacking while the player already has a target or a matching chat arrived
        // within one tick.
        if (nonNull(local.getInteracting()) || lessOrEqual(client.getTickCount() - lastChatTick, constants[0])) return constants[1] != 0;
        if (nonZero(local.isMoving() ? 1 : 0) && sameRef(phase, ZulrahPhase.MAGMA_CENTER_NW)) return constants[1] != 0;
        // Interacts with action index 1, then sleeps with argument 1 before reporting true.
        zulrah.interact(constants[0]);
        sleep(constants[0]);
        return constants[0] != 0;
    }

    private static boolean greaterOrEqual(int n, int n2) { return n >= n2; }

    // Decodes a Base64 string XORed with the given key
    private static String xorDecode(String data, String key) {
        // The input is Base64-decoded to UTF-8 text first. Each character is then XORed with the
        // key character at the same position modulo the key length, so a three-character key is
        // reused at positions 0, 3, 6 and so on.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = constants[1];
        final char[] dataChars = data.toCharArray();
        final int length = dataChars.length;
        int i = constants[1];
        while (lessThan(i, length)) {
            sb.append((char)(dataChars[i] ^ keyChars[n % keyChars.length]));
            ++n;
            ++i;
        }
        return String.valueOf(sb);
    }

    private static boolean notEquals(int n, int n2) { return n != n2; }

    private static boolean nonNull(Object o) { return o != null; }

    private static void initConstants()
    {
        constants = new int[5];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = ~0x4C28 & 0x5FF8;
        constants[3] = 0xA2 ^ 0xAA;
        constants[4] = 2;
    }

    private static boolean lessThan(int n, int n2) { return n < n2; }

    private static boolean sameRef(Object o, Object o2) { return o == o2; }

    private static boolean nonZero(int n) { return n != 0; }

    @Inject
    protected AttackZulrahTask(final SquireZulrah plugin, final PhaseTracker phaseTracker, final Client client, final SquireZulrahConfig config)
    {
        super(phaseTracker, client, config);
        this.plugin = plugin;
    }

    private static boolean isNull(Object o) { return null == o; }

    private static void initStrings()
    {
        strings = new String[constants[4]];
        strings[constants[1]] = decryptString("", "");
        strings[constants[0]] = xorDecode("", "");
    }

    static
    {
        initConstants();
        initStrings();
    }
}
