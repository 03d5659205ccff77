/*
 * Moves the player a tile at a time within the area of the nearest configured tree while fast-tick
 * chopping. If no XP has come for a while, it walks to a random point of the plugin's tree area
 * instead. run stops early on a full inventory, when no tree is found, when the tree is beyond the
 * plugin's chop limit, or when the player is moving with one of two animations. Otherwise it
 * combines inventory items and picks the next tile. The static tables must be set before
 * construction, because itemIds reads constants.
 */
package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDescriptor(name = "Walking to next tile", priority = 80)
public class WalkToTileTask extends Task {
    private static String[] strings;
    private static int[] constants;
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    /**
     * Filled from constants[2], [4], [6] and [8]. This works because the static block runs before
     * any instance is built. useInventoryItems matches any of these four ids.
     */
    private final int[] itemIds = new int[]{
            constants[2],
            constants[4],
            constants[6],
            constants[8]
    };

    static {
        // Order matters, because initStrings sizes its array with constants[3] and decrypt reads
        // constants[5].
        initConstants();
        initStrings();
    }

    public void walkToWorldPoint(WorldPoint worldPoint) {
        // The destination is set from the scene x and y derived from the world point, not from the
        // world point itself.
        ScenePoint scenePoint = ScenePoint.fromWorld(worldPoint);
        Movement.setDestination(scenePoint.getX(), scenePoint.getY());
    }

    @Inject
    public WalkToTileTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop()) {
            return false;
        }
        if (Inventory.isFull()) {
            return false;
        }

        TileObject nearestTree = TileObjects.getNearest(object -> object.getName().contains(config.tree().getObjectName()));
        if (nearestTree == null) {
            return false;
        }

        TreeLocation treeLocation = TreeLocation.fromObject(nearestTree);

        Player localPlayer = Players.getLocal();
        if (treeLocation == null) {
            return false;
        }

        // && binds tighter than ||, so this returns false in two cases. The first is when the
        // player is moving with one of the two animations. The second is when the player is
        // farther from the tree than plugin.getChopLimit(), whether moving or not.
        if (Players.getLocal().isMoving() && isChopping() || localPlayer.distanceTo(nearestTree) > plugin.getChopLimit()) {
            return false;
        }

        WorldPoint nextTile = findWalkableTile(nearestTree, treeLocation);

        // Items are combined on every pass that gets this far, before either walk is started.
        useInventoryItems();

        // With constants[9] = 12, three things together send the player to a random point of the
        // tree area: twelve or more ticks without XP, no next tile, and a player standing still.
        // The logged text is strings[0], since constants[1] is 0.
        if (plugin.getTicksSinceXp() >= constants[9] && nextTile == null && !Players.getLocal().isMoving()) {
            Log.info(strings[constants[1]]);
            Movement.walkTo(plugin.getTreeArea().getRandom());
            return true;
        }

        // A found tile is walked to, and true is returned either way.
        if (nextTile != null) {
            walkToWorldPoint(nextTile);
        }

        return true;
    }

    private WorldPoint findWalkableTile(TileObject nearestTree, TreeLocation treeLocation) {
        // For a tile in the area one step from the player, the condition is false, so the lambda
        // yields constants[3] != 0, which is true. The player's own tile (distance 0) or a tile
        // two steps off yields constants[1] != 0, which is false.
        WorldPoint playerWorldPoint = Players.getLocal().getWorldLocation();
        // A tile inside the tree's area, next to the player but not the player's own tile
        return Walker.nearestWalkableTile(nearestTree.getWorldLocation(), point -> (!treeLocation.getArea().contains(point) || point.distanceTo(playerWorldPoint) > constants[3] || point.distanceTo(playerWorldPoint) == 0) ? constants[1] != 0 : (constants[3] != 0));
    }

    private boolean isChopping() {
        // The ternary yields false (0 != 0) when the animation differs from both constants[10] and
        // constants[11], and true when it equals either of them.
        return Players.getLocal().getAnimation() != constants[10] && Players.getLocal().getAnimation() != constants[11] ? constants[1] != 0 : constants[3] != 0;
    }

    private void useInventoryItems() {
        // The first choice is any of the four itemIds used on an item with id constants[12]. Only
        // when that pair is missing is ItemID.KNIFE used on the item with id constants[13].
        if (Inventory.contains(itemIds) && Inventory.contains(constants[12])) {
            Inventory.getFirst(itemIds).useOn(Inventory.getFirst(constants[12]));
        }
        else if (Inventory.contains(constants[13]) && Inventory.contains(constants[14])) {
            Inventory.getFirst(constants[14]).useOn(
                    Inventory.getFirst(constants[13]));

        }
    }

    private static void initConstants() {
        constants = new int[15];
        constants[0] = 4;
        constants[1] = 0;
        constants[2] = 249;
        constants[3] = 1;
        constants[4] = 251;
        constants[5] = 2;
        constants[6] = 253;
        constants[7] = 3;
        constants[8] = 255;
        constants[9] = 12;
        constants[10] = 5249;
        constants[11] = 1248;
        constants[12] = 1939;
        constants[13] = 6332;
        constants[14] = ItemID.KNIFE;
    }

    private static void initStrings() {
        // The array holds a single string: with constants[3] = 1 it has length 1, and the entry
        // sits at constants[1] = 0.
        strings = new String[constants[3]];
        strings[constants[1]] = decrypt("UGzxnkHsGkD9S61tZWHHRTB2fPJqw0aNXYG/o5VOi8QG3S3Pp3N79aF5F1qXk33vTAhHXkvk75U=", "cXSTL");
    }

    // Base64-decodes the text and decrypts it with Blowfish, keyed by the MD5 of the key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // On any failure the stack trace is printed and null is returned, so the log call in
            // run receives a null entry.
            ex.printStackTrace();
            return null;
        }
    }
}
