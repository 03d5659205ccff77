package app.woodcutting.tasks;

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
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(
        name = "Banking"
)
public class BankingTask extends Task
{

    private static String[] strings;
    private final SquireWoodcutterPlugin plugin;


    private static int[] ints;


    private static final Logger LOG;
    private final SquireWoodcutterConfig config;

    @Inject
    public BankingTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (config.bank() && !config.cutLogs())
        {
            if (!Movement.shouldWalk()) {
                return ints[0] != 0;
            }
            if (!Inventory.isFull() && !Bank.isOpen()) {
                return ints[0] != 0;
            }
            if (plugin.getInventorySetup().matchesInventory())
            {
                Bank.close();
                return ints[1] != 0;
            }

            if (!Bank.isOpen())
            {
                if (Bank.open())
                {
                    return ints[1] != 0;
                }

                BankLocation nearest = BankLocation.getNearest();

                if (config.tree() == TreeType.REDWOOD
                        && Static.getClient().getPlane() != 0)
                {
                    TileObject tree = TileObjects.getNearest(object ->
                            object.hasAction(strings[ints[2]]));
                    if (tree != null)
                    {
                        tree.interact(strings[ints[0]]);
                        return ints[1] != 0;
                    }

                    LOG.info(strings[ints[1]]);

                    return ints[0] != 0;
                }

                Movement.walkTo(nearest.getArea().getCenter());
                return ints[1] != 0;
            }

            plugin.getInventorySetup().withdraw();
            sleep(ints[2]);
            return ints[1] != 0;
        }

        return ints[0] != 0;
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = (0x16 ^ 0x57) & ~(0xCC ^ 0x8D);
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 0xA6 ^ 0xAE;
    }

    private static String decryptCipher(String string, String shift) {
        try {
            SecretKeySpec key = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(shift.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String string, String shift) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(shift.getBytes(StandardCharsets.UTF_8)),
                    ints[4]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = decryptCipher("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
    }

    static {
        initInts();
        initStrings();
        LOG = LoggerFactory.getLogger(BankingTask.class);
    }
}
