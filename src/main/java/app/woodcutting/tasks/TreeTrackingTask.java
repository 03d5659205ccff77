/*
 * Keeps a list of tree locations seen while fast-tick chopping without banking, and walks back to
 * the earliest one when no tree with the configured name is visible. Each run call does one thing:
 * it walks, clears the list, drops one tracked tree whose object id no longer matches a nearby
 * tree, or appends the nearest tree's location. The static block fills the tables that run and
 * decrypt read, so it has to finish before any call.
 */
package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Tracking the tree", priority = 420)
public class TreeTrackingTask extends Task {
    /**
     * Holds one entry, the name passed to TileObjects.getNearest in run, or null if decryption
     * failed.
     */
    private static String[] strings;
    private static int[] constants;
    private final SquireWoodcutterConfig config;
    private final List<TreeLocation> trackedTrees = new ArrayList<>();

    static {
        // initConstants must come first, because initStrings sizes its array with constants[1] and
        // decrypt reads constants[2].
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        if (config.fastTickChop() && !config.bank()) {
            List<TileObject> trees = TileObjects.getAll(object -> object.getName().contains(config.tree().getObjectName()));
            TreeLocation lastTrackedTree = null;
            if (!trackedTrees.isEmpty()) {
                // Index 0 is the oldest entry, since new locations are appended at the end.
                lastTrackedTree = trackedTrees.get(0);
            }

            // The player walks back only when no configured tree is visible but one was tracked
            // earlier. With an empty list the code falls through, and the next lookup decides.
            if (trees.isEmpty() && lastTrackedTree != null) {
                WorldPoint destination = lastTrackedTree.getArea().getNearest();
                Log.info("No trees found, walking to first tree, which is + " + trackedTrees.get(0));
                Movement.setDestination(destination);
                return true;
            }

            TileObject nearestTree = TileObjects.getNearest(strings[0]);

            if (nearestTree == null) {
                // When no tree by that name is found, all tracked locations are dropped, so a
                // later run starts a fresh list.
                trackedTrees.clear();
                return false;
            }

            // Each tracked entry is checked against a nearby object with the configured name and
            // the same id. The first missing one is removed and the method returns at once, so at
            // most one entry goes per call and iteration never continues over the changed list.
            for (TreeLocation trackedTree : trackedTrees) {
                TileObject object = TileObjects.getNearest(
                        o ->
                                o.getName().contains(config.tree().getObjectName())
                                        && o.getId() == trackedTree.getObjectId()
                );
                if (object == null) {
                    trackedTrees.remove(trackedTree);
                    return false;
                }
            }

            TreeLocation treeLocation = TreeLocation.fromObject(nearestTree);
            // Duplicates are decided by TreeLocation's own equality, so a location already listed
            // is not added again.
            if (trackedTrees.contains(treeLocation)) {
                return false;
            }
            trackedTrees.add(treeLocation);
            return true;
        }
        return false;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decrypt("TgAkIjIcGCzXZz9kad0acQ==", "jXmJI");
    }

    // Base64-decodes the text and decrypts it with Blowfish, keyed by the MD5 of the key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // On any failure the stack trace is printed and null is returned, which leaves
            // strings[0] null.
            ex.printStackTrace();
            return null;
        }
    }

    @Inject
    public TreeTrackingTask(SquireWoodcutterConfig config) {
        this.config = config;
    }
}
