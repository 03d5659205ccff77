/*
 * Draws a bottom-left stats panel for the woodcutting plugin, with a title and six label/value
 * rows: run time, one fixed value, current task, log count, hourly log rate and nest count. All
 * row labels live in a static array that is filled once when the class loads. Each entry is
 * decoded from a Base64 string, either by a repeating-key XOR or by a cipher keyed from a digest
 * of a passphrase. Indices into that array, and the panel's sizes, come from a static int table
 * that must be built before any label is decoded.
 */
package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel {
    private final SquireWoodcutterPlugin plugin;

    /**
     * Holds constants[11] slots, and only the slots at indices constants[1] through constants[8]
     * are filled. A slot stays null if its decryption fails.
     */
    private static String[] labels;
    /**
     * Serves both as array indices and as layout sizes and cipher arguments. It is shared by every
     * static method below.
     */
    private static int[] constants;

    static {
        // Must run first, because initLabels sizes its array with constants[11] and xorDecode
        // reads constants[1].
        initConstants();
        initLabels();
    }

    @Inject
    private WCGInfoBox(SquireWoodcutterPlugin plugin) {
        this.plugin = plugin;
        // The task manager is taken from the plugin once, so render asks that same instance for
        // the current task on every frame.
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    private final TaskManager taskManager;

    /**
     * Hashes the passphrase and uses the digest bytes as the secret key. It then Base64-decodes
     * the input, runs it through the cipher and reads the result as UTF-8. Any exception is
     * printed and turned into a null return, which leaves that label null.
     */
    private static String decryptWithDigest(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Base64-decodes the input, then XORs each character with the key's characters in turn.
     */
    private static String xorDecode(String encoded, String input) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] inputChars = input.toCharArray();
        // The key position starts at constants[1]. The modulo below wraps it, so a five-char key
        // is reused every five characters of input.
        int j = constants[1];

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ inputChars[j % inputChars.length]));
            j++;
        }

        return String.valueOf(decoded);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null draws nothing for this frame.
        if (plugin.isPaintDisabled()) {
            return null;
        }

        // Elapsed time since start, minus the plugin's stored millisecond offset.
        Duration runTime = Duration.between(plugin.getStarted(), Instant.now())
                .minus(SquireWoodcutterPlugin.getLastTime(), ChronoUnit.MILLIS);

        // All four border insets use the same value.
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[constants[1]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[2]])
                .right(Time.format(runTime))
                .build());

        // The right side of this row is a fixed label, not a live value.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[3]])
                .right(labels[constants[4]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[5]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[6]])
                .right(SquireWoodcutterPlugin.logCount + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[7]])
                .right(hourlyRate(SquireWoodcutterPlugin.logCount) + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[8]])
                .right(SquireWoodcutterPlugin.nestCount + "")
                .build());

        // The width is the sum of two table entries, and the height comes from constants[1].
        panelComponent.setPreferredSize(new Dimension(constants[9] + constants[10], constants[1]));
        return super.render(graphics);
    }

    /**
     * Works like decryptWithDigest, but cuts the digest to constants[11] bytes for a DES key.
     * Arrays.copyOf would zero-pad the digest if it were shorter than that.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], desKey);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Projects a count over the elapsed run time to a per-hour value
    public long hourlyRate(int count) {
        // This uses the full time since start and does not subtract the offset that the run-time
        // row removes.
        final Duration time = Duration.between(plugin.getStarted(), Instant.now());

        if (!time.isZero()) {
            // The rate is count times 3,600,000 ms divided by elapsed ms. For example, 120 logs
            // over 1,800,000 ms gives 240. If the duration is nonzero but below one millisecond,
            // the division by zero gives infinity, which the int cast clamps to Integer.MAX_VALUE.
            return (int) ((count * (double) Duration.ofHours(1).toMillis()) / time.toMillis());
        }
        return 0;
    }

    /**
     * The three string lengths yield 1, 2 and 3 for entries 2 to 4. The rest come from integer
     * expressions in which + and - bind tighter than ^.
     */
    private static void initConstants() {
        constants = new int[12];
        constants[0] = 182 + 71 - 245 + 180 ^ 79 + 135 - 76 + 44;
        constants[1] = (0x15 ^ 0x1d) & ~(0xc9 ^ 0xc1);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = "   ".length() ^ 0x9d ^ 0x9a;
        constants[6] = 146 + 30 - 74 + 91 ^ 151 + 103 - 234 + 176;
        constants[7] = 0xb3 ^ 0xb5;
        constants[8] = 0xb ^ 0xc;
        constants[9] = ~0x16d5 & 0x17d7;
        constants[10] = 0xb0 ^ 0xa4;
        constants[11] = 0xb9 ^ 0x95 ^ 0x77 ^ 0x53;
    }

    /**
     * Each filled slot's index matches the row of render that reads it.
     */
    private static void initLabels() {
        labels = new String[constants[11]];
        labels[constants[1]] = xorDecode("", "");
        labels[constants[2]] = xorDecode("", "");
        labels[constants[3]] = decryptDes("", "");
        labels[constants[4]] = decryptDes("", "");
        labels[constants[5]] = xorDecode("", "");
        labels[constants[6]] = decryptWithDigest("", "");
        labels[constants[7]] = xorDecode("", "");
        labels[constants[8]] = xorDecode("", "");
    }
}
