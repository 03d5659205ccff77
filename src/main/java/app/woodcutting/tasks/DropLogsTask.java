package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Dropping logs",
        priority = 5,
        blocking = true
)
public class DropLogsTask extends Task
{

    private boolean finished;
    private final SquireWoodcutterPlugin plugin;
    private static String[] strings;
    private static int[] ints;
    private final SquireWoodcutterConfig config;

    @Inject
    public DropLogsTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!config.bank() && !config.fastTickChop()
                && !config.cutLogs())
        {
            if (Inventory.isFull())
            {
                finished = ints[1] != 0;
            }
            else if(!Inventory.contains(item-> item.getName()
                    .toLowerCase().contains(strings[ints[3]])))
                finished = ints[0] != 0;


            if (!finished)
            {
                return ints[0] != 0;
            }

            int dropsLeft = ints[2];

            for (Item item : Inventory.getAll(item -> item.getName()
                    .toLowerCase().contains(strings[ints[1]])))
            {
                item.interact(strings[ints[0]]);
                if (--dropsLeft == 0) {
                    return ints[1] != 0;
                }
            }

            return ints[1] != 0;
        }

        return ints[0] != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static String decryptXor(String string, String shift) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] cs = shift.toCharArray();
        int j = ints[0];
        char[] chars = string.toCharArray();
        int length = chars.length;
        int i = ints[0];

        while (isLess(i, length)) {
            char c = chars[i];
            result.append((char) (c ^ cs[j % cs.length]));
            ++j;
            ++i;
        }

        return String.valueOf(result);
    }

    private static String decryptDes(String string, String shift) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(shift.getBytes(StandardCharsets.UTF_8)),
                    ints[2]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = (0x2E ^ 0x19 ^ (0x2C ^ 0x3A)) & (0xD1 ^ 0x97 ^ (0xC0 ^ 0xA7) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = 0x15 ^ 0x1D;
        ints[3] = "  ".length();
        ints[4] = "   ".length();
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptXor("", "");
        strings[ints[3]] = decryptXor("", "");
    }

    static {
        initInts();
        initStrings();
    }
}
