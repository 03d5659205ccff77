/*
 * Runs a woodcutting automation plugin: the constructor builds the tree area, axe list, extra item
 * list and chop limit from a static integer table, and event handlers keep a tick counter and log
 * count that task classes read through getters. onStart and onConfigChanged rebuild an
 * InventorySetup from whatever the player currently holds, and onStop clears area and setup.
 * Static state must be ready before any instance: the static block fills the integer table before
 * decoding the string table, and both tables are read by constructors, handlers and the decoding
 * helpers.
 */
package gg.normetro.woodcutting;

import com.google.inject.Provides;

import app.woodcutting.tasks.BankingTask;
import woodcutting.tasks.ChopTreeTask;
import app.woodcutting.tasks.DropLogsTask;
import app.woodcutting.tasks.FletchLogsTask;
import app.woodcutting.tasks.PickUpNestTask;
import woodcutting.tasks.SetupInventoryTask;
import app.woodcutting.tasks.MoveToTreeTask;
import app.woodcutting.tasks.FastChopTask;
import app.woodcutting.tasks.TreeTrackingTask;
import app.woodcutting.tasks.WalkToTileTask;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Inventory;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main plugin class for the woodcutter.
 */
@PluginDescriptor(
    name = "Squire Woodcutter",
    enabledByDefault = false
)
@Extension
public class SquireWoodcutterPlugin
    extends SquirePlugin {
    @Inject
    private WCGInfoBox infoBox;
    /**
     * Static, so the count is shared by every instance and is not reset by onStart or onStop.
     */
    public static int nestCount;
    public static int logCount;
    private final int chopLimit;
    private final List<Integer> axeIds;
    private final List<Integer> extraItemIds;
    /**
     * Captured from the local player's position on start and nulled on stop, unlike treeArea,
     * which is fixed at construction.
     */
    private WorldArea area;
    private final WorldArea treeArea;
    /**
     * Counts game ticks since the last woodcutting XP drop; the constructor and onExperienceGained
     * both reset it to constants[0], and onGameTick advances it.
     */
    private int ticksSinceXp;
    private Instant started;
    @Inject
    private SquireWoodcutterConfig config;
    private InventorySetup inventorySetup;
    /**
     * An instance initializer, so it runs after the static block has filled constants.
     */
    private final boolean verbose = constants[0]!=0;
    @Inject
    private OverlayManager overlayManager;
    private static final Logger log;

    static {
        // Constants must be filled first, because initStrings sizes its array from constants[19]
        // and decodeXor and decryptDes index into constants.
        initConstants();
        initStrings();
        log = LoggerFactory.getLogger(SquireWoodcutterPlugin.class);
    }

    public SquireWoodcutterPlugin() {
        // The final argument is the plane, fixed at 0; the other four bounds come from the
        // constant table.
        treeArea = new WorldArea(constants[1], constants[2], constants[3], constants[4], 0);

        axeIds = List.of(constants[5], constants[6], constants[7], constants[8]);

        extraItemIds = List.of(constants[9], constants[10], constants[11], constants[12]);

        chopLimit = constants[13];

        ticksSinceXp = constants[0];
    }

    @Provides
    SquireWoodcutterConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireWoodcutterConfig.class);
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {
        // reset the inv setup
        this.setInventorySetup(new InventorySetup());

        this.setupInventory();
    }

    /**
     * Start point for the plugin; adds the overlay and resets the start time and inventory setup.
     */
    protected void onStart() {
        overlayManager.add(infoBox);

        this.started = Instant.now();

        log.info(decodedStrings[0]);

        this.setInventorySetup(new InventorySetup());

        // Area and inventory are only captured when a local player exists; otherwise area keeps
        // its prior value, which is null after onStop.
        if (Players.getLocal() != null) {
            setArea(Players.getLocal().getWorldArea());
            this.setupInventory();
        }
    }

    @Subscribe
    public void onGameTick(final GameTick tick) {
        this.ticksSinceXp += constants[15];
    }

    @Subscribe
    public void onExperienceGained(final ExperienceGained event) {
        if (event.getSkill() == Skill.WOODCUTTING) {
            this.ticksSinceXp = constants[0];
        }
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        if (event.getType() != ChatMessageType.GAMEMESSAGE &&
            event.getType() != ChatMessageType.SPAM) {
            return;
        }

        final String message = event.getMessage();
        // The decoded-string index comes from constants[13], the same entry that sets chopLimit.
        if (message.contains(decodedStrings[constants[13]])) {
            SquireWoodcutterPlugin.logCount += constants[15];
        }
    }

    public void setupInventory() {
        // Already matching means nothing is added, so repeated calls do not stack duplicate
        // entries.
        if (this.getInventorySetup().matchesInventory()) {
            return;
        }

        // Takes the first inventory item whose name contains the decoded string; only that one
        // item's id is recorded.
        final Item matchedItem = Inventory.getFirst(i -> i.getName().contains(decodedStrings[constants[18]]));

        final Item uncutLog = Inventory.getFirst(constants[23]);

        final Item axe = Inventory.getFirst(i -> axeIds.contains(i.getId()));

        if (matchedItem != null) {
            this.getInventorySetup().add(matchedItem.getId(), constants[15]);
        }

        // The two extra item checks are nested here, so those items are only recorded when the
        // uncut log id is also present.
        if (uncutLog != null) {
            // The configured tree name is lower-cased before the substring test, so the match
            // ignores case on the tree side only.
            if (!config.tree().getName().toLowerCase().contains(decodedStrings[constants[16]])) {
                if (Inventory.contains(constants[24])) {
                    this.getInventorySetup().add(constants[24], constants[15]);
                }
            }

            if (!config.tree().getName().toLowerCase().contains(decodedStrings[constants[17]])) {
                if (Inventory.contains(constants[25])) {
                    this.getInventorySetup().add(constants[25], constants[15]);
                }
            }

            this.getInventorySetup().add(uncutLog.getId(), constants[15]);
        }

        // Only the first axe found in axeIds is recorded, even if several are carried; the two
        // constant ids are added only alongside it, the second through the one-argument add.
        if (axe != null) {
            this.getInventorySetup().add(axe.getId(), constants[15]);
            this.getInventorySetup().add(constants[26], constants[15]);
            this.getInventorySetup().add(constants[27]);
        }
    }

    /**
     * This method lists all the registered tasks to run.
     *
     * @return all wood cutting tasks
     */
    @Override
    protected Class<?>[] tasks() {
        // The classes are handed to the base class in exactly this array order.
        return new Class[] {
            SetupInventoryTask.class,
            MoveToTreeTask.class,
            WalkToTileTask.class,
            FastChopTask.class,
            TreeTrackingTask.class,
            ChopTreeTask.class,
            BankingTask.class,
            PickUpNestTask.class,
            FletchLogsTask.class,
            DropLogsTask.class
        };
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);

        // Clearing area and setup means getters return null until onStart or onConfigChanged runs
        // again.
        this.setArea(null);

        this.setInventorySetup(null);

        log.info(decodedStrings[1]);
    }

    public void setInventorySetup(final InventorySetup inventory) {
        this.inventorySetup = inventory;
    }

    public int getTicksSinceXp() {
        return this.ticksSinceXp;
    }
    /**
     * Set once from constants[13] in the constructor and never changed.
     */
    public int getChopLimit() { return this.chopLimit; }

    public void setArea(final WorldArea area) {
        this.area = area;
    }

    public void setTicksSinceXp(final int ticksSinceXp) {
        this.ticksSinceXp = ticksSinceXp;
    }

    /**
     * Static, read from a field that is not assigned in the code shown.
     */
    public static long getLastTime() {
        return lastTime;
    }

    public WorldArea getArea() {
        return area;
    }

    public WorldArea getTreeArea() {
        return this.treeArea;
    }

    public SquireWoodcutterConfig getWoodcutterConfig() {
        return this.config;
    }

    public List<Integer> getAxeIds() {
        return this.axeIds;
    }

    public List<Integer> getExtraItemIds() {
        return this.extraItemIds;
    }

    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }

    public Instant getStarted() {
        return started;
    }

    private static boolean less(final int x, final int y) {
        return x<y;
    }

    private static long lastTime;
    private static String[] decodedStrings;
    private static int[] constants;

    private static void initConstants() {
        // Sized for indices 0 to 27, the highest entry written by the group methods.
        constants = new int[28];
        initConstantGroup0();
        initConstantGroup1();
        initConstantGroup2();
        initConstantGroup3();
        initConstantGroup4();
        initConstantGroup5();
        initConstantGroup6();
    }

    private static void initConstantGroup0() {
        constants[0] = (0xA9 ^ 0x8E) & ~(0x96 ^ 0xb1);
        constants[1] = ~0x5085 & 0x5ef7;
        constants[2] = ~0x4008 & 0x4efd;
        constants[3] = 0x54 ^ 0x43;
        constants[4] = 145 + 156 - 198 + 60 ^ 161 + 18 - 101 + 96;
        constants[5] = 91 + 41 - 5 + 0 + (0x9F ^ 0x93) - -(0x41 ^ 0x7b) + (0xF5 ^ 0xC1);
    }

    private static void initConstantGroup1() {
        constants[6] = 217 + 121 - 266 + 179;
        constants[7] = (0x6C ^ 0x49) + (0xBC ^ 0xA0) - (1 ^ 0x11) +
        (97 + 188 - 172 + 91);
        constants[8] = 239 + 89 - 294 + 221;
        constants[9] = 42 + 27 - -46 + 84;
    }

    private static void initConstantGroup2() {
        constants[10] = 111 + 86 - 103 + 102 + (0x51 ^ 0x5d) - (0x7d ^ 0x45) +
        (0xA ^ 0x3B);
        constants[11] = (0x28 ^ 0x5f) + (0xDB ^ 0x80) - (84 + 91 - 147 + 108)
        + (0 + 31 - -71 + 27);
        constants[12] = 20 + 137 - 133 + 181;
    }

    private static void initConstantGroup3() {
        constants[13] = 0x4c ^ 0x48;
        constants[14] = 5 ^ 0xf;
        constants[15] = " ".length();
        constants[16] = "  ".length();
        constants[17] = "   ".length();
        constants[18] = 0xc6 ^ 0xad ^ (0x40 ^ 0x2e);
    }

    private static void initConstantGroup4() {
        constants[19] = 6 + 165 - 65 + 84 ^ 43 + 113 - 58 + 86;
        constants[20] = 0x23 ^ 0x46 ^ (0xF1 ^ 0x93);
        constants[21] = 0 ^ 8;
        constants[22] = 0x12 ^ 0x1b;
    }

    private static void initConstantGroup5() {
        constants[23] = ~0x1c01 & 0x1fb3;
        constants[24] = ~0x6140 & 0x79fd;
        constants[25] = -(~0x7c & 0x627f) & (~0x441 & 0x7eff);
    }

    private static void initConstantGroup6() {
        constants[26] = 217 + 21 - 74 + 69;
        constants[27] = ~0x6c & 0x7ff;
    }

    private static void initStrings() {
        // The array length comes from constants[19], so decodedStrings indices above it would
        // throw.
        decodedStrings = new String[constants[19]];
        initStringsGroup0();
    }

    /**
     * Each entry keeps null if its decoder throws, because the decrypt helpers return null on any
     * exception; onStart and onStop log entries 0 and 1.
     */
    private static void initStringsGroup0() {
        decodedStrings[0] = decryptAes(
            "",
            ""
        );
        decodedStrings[1] = decodeXor(
            "",
            ""
        );
        decodedStrings[2] = decodeXor(
            "",
            ""
        );
        decodedStrings[3] = decryptAes(
            "",
            ""
        );
        decodedStrings[4] = decryptDes(
            "",
            ""
        );
        decodedStrings[5] = decryptDes(
            "", ""
        );
    }

    private static String decryptAes(String strToDecrypt, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The key is a digest of the secret's UTF-8 bytes rather than the secret itself, so
            // any secret length maps to the digest's fixed length.
            byte[] digestOfPass =
                md.digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digestOfPass, "");
            Cipher cipher =
                Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The ciphertext is Base64 text; it is decoded to bytes before decryption and the
            // plaintext is read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPass =
                md.digest(secret.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest to constants[21] bytes, or pads it with zero bytes if
            // the digest is shorter.
            byte[] keyBytes = Arrays.copyOf(digestOfPass, constants[21]);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher =
                Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        // The Base64 payload is decoded first; the XOR then runs over the decoded characters, not
        // the raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                                 StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starting index and key offset both come from constants[0]; the loop ends at the decoded
        // string's length.
        for (int index = constants[0], length = encoded.toCharArray().length; less(index, length);
             index++)
            result.append((char) (encoded.toCharArray()[index] ^
                                keyChars[(index + constants[0]) % keyChars.length]));
        return String.valueOf(result);
    }
}
