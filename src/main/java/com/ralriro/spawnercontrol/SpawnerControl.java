package com.ralriro.spawnercontrol;

import com.ralriro.spawnercontrol.handler.HandlerBase;
import com.ralriro.spawnercontrol.handler.HandlerConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's entry point: reads or writes the config, then loads the metadata.
 */
public class SpawnerControl implements ModInitializer {

    @Override
    public void onInitialize() {
        // Reads the config file, or writes the defaults on a first start, before anything reads
        // HandlerConfig.COMMON.
        HandlerConfig.init(FabricLoader.getInstance().getConfigDir().toFile());
        System.out.println(HandlerBase.NAME + " " + HandlerBase.VERSION);
    }
}
