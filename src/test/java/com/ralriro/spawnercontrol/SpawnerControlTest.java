/*
 * Starts the mod the way the loader does, by reading the main entry class from fabric.mod.json and
 * calling its onInitialize, and then checks the config file it finds under config in a per-test
 * game folder. A first start should write all defaults and load the metadata. A later start should
 * read the edited keys, keep defaults for the rest and leave the file untouched. An empty file
 * should keep the defaults, and malformed JSON should throw with the file closed. The last test
 * loads HandlerBase through a loader that finds no resources and expects its static setup to fail.
 */
package com.ralriro.spawnercontrol;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ralriro.spawnercontrol.handler.HandlerBase;
import com.ralriro.spawnercontrol.handler.HandlerConfig;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.ModInitializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnerControlTest {

    /**
     * JUnit makes a new directory for each test, so every test starts with no config file.
     */
    @TempDir
    Path gameDir;

    // Starts the entry class that fabric.mod.json names, as the loader does
    private Path start() throws Exception {
        // getConfigDir resolves config under this property on every call, so setting it before
        // each start sends the file into this test's folder.
        System.setProperty("fabric.gameDir", gameDir.toString());
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        // Only the first main entrypoint is started. A missing entrypoints or main key fails here
        // with an exception.
        String entry = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entry).getConstructor().newInstance()).onInitialize();
        return gameDir.resolve("config/spawner_control_common.json");
    }

    @Test
    void firstStartWritesDefaultsAndLoadsMetadata() throws Exception {
        JsonObject written = JsonParser.parseString(Files.readString(start())).getAsJsonObject();
        // 17 is the number of top-level keys the default config must have.
        assertEquals(17, written.size());
        assertEquals("ROLL", written.get("lootDropType").getAsString());
        assertEquals("spawnercontrol", HandlerBase.ID);
    }

    @Test
    void laterStartReadsEditedKeysAndLeavesFile() throws Exception {
        // Only two keys are given, so any other key, such as dropXpValueBase (15), must keep its
        // default.
        String edited = "{\"lootDropType\": \"ALL\", \"dropXp\": false}";
        Files.createDirectories(gameDir.resolve("config"));
        Path file = Files.writeString(gameDir.resolve("config/spawner_control_common.json"), edited);
        start();
        assertEquals("ALL", HandlerConfig.COMMON.lootDropType);
        assertFalse(HandlerConfig.COMMON.dropXp);
        assertEquals(15, HandlerConfig.COMMON.dropXpValueBase);
        // This is an exact text match, so any rewrite of the file fails, even one that only adds
        // the missing keys.
        assertEquals(edited, Files.readString(file));
    }

    @Test
    void emptyFileKeepsDefaultsAndMalformedFileFailsClosed() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Path file = Files.writeString(gameDir.resolve("config/spawner_control_common.json"), "");
        start();
        assertEquals("ROLL", HandlerConfig.COMMON.lootDropType);
        // This is truncated JSON, so the second start must throw while reading it.
        Files.writeString(file, "{\"dropXp\": ");
        assertThrows(JsonSyntaxException.class, this::start);
        // The fd links hold resolved paths, so the file path is resolved too. This checks that the
        // reader was closed even though parsing failed.
        assertFalse(isOpen(file.toRealPath()));
    }

    // Whether this process still holds the file open, from the links in /proc/self/fd
    private static boolean isOpen(Path file) throws Exception {
        // Each entry in /proc/self/fd links to whatever that descriptor has open, so this needs a
        // /proc file system.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Path.of("/proc/self/fd"))) {
            for (Path fd : fds) {
                if (file.equals(Files.readSymbolicLink(fd))) return true;
            }
        }
        return false;
    }

    @Test
    void startFailsWithoutMetadataResource() throws Exception {
        URL classes = HandlerBase.class.getProtectionDomain().getCodeSource().getLocation();
        // With a null parent, HandlerBase is loaded again by this loader instead of the test's
        // own. Every resource lookup then finds nothing.
        try (URLClassLoader noResources = new URLClassLoader(new URL[] {classes}, null) {
            @Override
            public URL getResource(String name) {
                return null;
            }
        }) {
            // Passing true runs the static initializer, and any exception it throws comes out
            // wrapped in ExceptionInInitializerError.
            assertThrows(ExceptionInInitializerError.class, () -> Class.forName(HandlerBase.class.getName(), true, noResources));
        }
    }
}
