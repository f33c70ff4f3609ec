// Stand-in for the game's SpawnerBlock, the target of MixSpawnerBlock.
package net.minecraft.world.level.block;

public class SpawnerBlock {
}
