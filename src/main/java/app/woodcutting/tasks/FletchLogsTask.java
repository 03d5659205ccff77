package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.api.widgets.Tabs;

@TaskDescriptor(
        name = "Fletching Logs",
        priority = 10
)
public class FletchLogsTask extends Task
{
    private final SquireWoodcutterConfig config;

    private static String[] strings;

    private static int[] ints;

    @Inject
    public FletchLogsTask(SquireWoodcutterConfig config)
    {
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!config.cutLogs())
        {
            return ints[0] != 0;
        }

        if (!Inventory.contains(ItemID.KNIFE))
        {
            return ints[0] != 0;
        }

        if (!Inventory.isFull())
        {
            return ints[0] != 0;
        }

        if (Players.getLocal().isAnimating())
        {
            return ints[1] != 0;
        }

        if (!Tabs.isOpen(Tab.INVENTORY))
        {
            Tabs.open(Tab.INVENTORY);
            return ints[1] != 0;
        }

        Item logs = Inventory.getFirst(item -> item.getName()
                .toLowerCase().endsWith(strings[ints[0]]));

        if (logs == null)
        {
            return ints[0] != 0;
        }

        Item knife = Inventory.getFirst(ItemID.KNIFE);

        if (Production.isOpen())
        {
            Production.choosePreviousOption();
            sleep(ints[3]);
            return ints[1] != 0;
        }

        logs.useOn(knife);
        sleep(ints[4]);
        return ints[1] != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static String decryptXor(String header, String key)
    {

        header = new String(Base64.getDecoder().decode(header.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] kChars = key.toCharArray();
        int j = ints[0];


        for (int i = ints[0], n = header.toCharArray().length; isLess(i, n); ++i)
        {
            char c = header.toCharArray()[i];
            // apply key
            sb.append((char) (c ^ kChars[j % kChars.length]));
            // increment j
            ++j;
        }

        return String.valueOf(sb);
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = ("   ".length() ^ (0x66 ^ 0x34)) & (0x5B ^ 0x30 ^ (0x54 ^ 0x6E) ^ -" ".length());
        ints[1] = " ".length();

        // knife item id
        ints[2] = -(~0x2B80 & 0x7F8E) & (~0x2000 & 0x77BF);
        ints[3] = 0xA6 ^ 0xA2;
        ints[4] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptXor("", "");
    }

    static {
        initInts();
        initStrings();
    }
}
