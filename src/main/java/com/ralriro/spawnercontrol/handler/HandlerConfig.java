/*
 * Loads the common settings from spawner_control_common.json in the given folder, or writes the
 * defaults there if the file is absent, and keeps the result in the static COMMON field that other
 * code reads on each use. Default holds the fallback values, and Common copies them as field
 * initializers. Because of that, a new Common and a JSON file with missing keys both end up with
 * the defaults. Until init runs, COMMON holds a default instance.
 */
package com.ralriro.spawnercontrol.handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HandlerConfig {

    /**
     * init replaces this instance instead of changing it, so a reference taken before init keeps
     * the old values.
     */
    public static Common COMMON = new Common();

    public static void init(File configFolder) {
        commonFile(configFolder);
    }

    private static void commonFile(File configFolder) {
        File configFile = new File(configFolder, "spawner_control_common.json");
        // With HTML escaping turned off, the '=' in loot entries is written as-is rather than as a
        // unicode escape, which keeps the file easy to edit by hand.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        if (configFile.exists()) {
            try (FileReader fileReader = new FileReader(configFile)) {
                // Gson builds Common through its no-arg constructor, so keys absent from the JSON
                // keep their Default values. An empty file makes fromJson return null, so the
                // defaults are used. Malformed JSON throws a Gson exception, which passes through
                // uncaught here once the file is closed.
                COMMON = gson.fromJson(fileReader, Common.class);
                if (COMMON == null) COMMON = new Common();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            COMMON = new Common();
            try {
                // The file is written only when it is missing, so later runs read the edited file.
                // A missing config folder makes FileWriter throw, and the error is rethrown
                // unchecked.
                FileWriter fileWriter = new FileWriter(configFile);
                fileWriter.write(gson.toJson(COMMON));
                fileWriter.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * These are the static fallback values. lootDropList is a method, so each call builds a new
     * list and no two Common instances share one mutable list.
     */
    public static class Default {
        public static boolean ignoreRestrictions = false;
        public static boolean spawnLimit = true;
        public static int spawnLimitValue = 15;
        public static boolean dropXp = true;
        public static int dropXpValueBase = 15;
        public static int dropXpValueAdd1 = 15;
        public static int dropXpValueAdd2 = 15;
        public static int spawnCount = 4;
        public static int spawnRange = 4;
        public static int spawnDelay = 20;
        public static int minSpawnDelay = 200;
        public static int maxSpawnDelay = 800;
        public static int playerRange = 16;
        public static int maxNearbyEntities = 6;
        /**
         * The spawner mixin drops one randomly picked entry for "ROLL" and every entry for "ALL".
         * Any other value drops nothing.
         */
        public static String lootDropType = "ROLL";
        /**
         * The drop check uses this value as 1/chance: 1.0 always passes, and 0.25 passes about one
         * time in four.
         */
        public static float lootDropChance = 1.0f;
        public static List<String> lootDropList() {
            List<String> list = new ArrayList<>();
            list.add("minecraft:gold_ingot=2");
            list.add("minecraft:glowstone_dust=4");
            list.add("minecraft:lapis_lazuli=4");
            list.add("minecraft:diamond=1");
            list.add("minecraft:redstone=4");
            return list;
        }
    }

    /**
     * Gson reads and writes these public fields. JSON keys that match no field are ignored.
     */
    public static class Common {
        public boolean ignoreRestrictions = Default.ignoreRestrictions;
        public boolean spawnLimit = Default.spawnLimit;
        public int spawnLimitValue = Default.spawnLimitValue;
        public boolean dropXp = Default.dropXp;
        public int dropXpValueBase = Default.dropXpValueBase;
        public int dropXpValueAdd1 = Default.dropXpValueAdd1;
        public int dropXpValueAdd2 = Default.dropXpValueAdd2;
        public int spawnCount = Default.spawnCount;
        public int spawnRange = Default.spawnRange;
        public int spawnDelay = Default.spawnDelay;
        public int minSpawnDelay = Default.minSpawnDelay;
        public int maxSpawnDelay = Default.maxSpawnDelay;
        public int playerRange = Default.playerRange;
        public int maxNearbyEntities = Default.maxNearbyEntities;
        public String lootDropType = Default.lootDropType;
        public float lootDropChance = Default.lootDropChance;
        public List<String> lootDropList = Default.lootDropList();
    }
}
