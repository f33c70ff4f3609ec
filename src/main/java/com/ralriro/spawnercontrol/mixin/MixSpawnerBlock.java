/*
 * Replaces what a broken spawner drops. The mixin injects just before the parent spawnAfterBreak
 * call, cancels the rest of the method, and then spawns configured loot items and experience
 * instead. All settings are read from HandlerConfig.COMMON on every break.
 */
package com.ralriro.spawnercontrol.mixin;

import com.ralriro.spawnercontrol.handler.HandlerConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SpawnerBlock.class)
public abstract class MixSpawnerBlock {

    @Inject(method = "spawnAfterBreak", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/BaseEntityBlock;spawnAfterBreak(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/item/ItemStack;Z)V"), cancellable = true)
    public void onStacksDropped(BlockState state, ServerLevel world, BlockPos pos, ItemStack tool, boolean dropExperience, CallbackInfo info) {
        // Cancelling first skips the original drop logic even when no loot ends up dropping.
        info.cancel();
        // This is the chance roll. With lootDropChance 0.25, random*4 lies in [0,4) and floors to
        // 0 only when random < 0.25. Breaking with an empty hand never drops loot.
        if (!tool.isEmpty() && !getItemsFromConfig().isEmpty() && (int) Math.floor(Math.random() * (1 / HandlerConfig.COMMON.lootDropChance)) == 0) {
            if (HandlerConfig.COMMON.lootDropType.equals("ALL")) {
                for (ItemStack stack : getItemsFromConfig()) {
                    world.addFreshEntity(new ItemEntity(world, pos.getX(), pos.getY(), pos.getZ(), stack));
                }
            }
            if (HandlerConfig.COMMON.lootDropType.equals("ROLL")) {
                // This picks an index from 0 to size-1. Each getItemsFromConfig call re-parses the
                // config and rerolls the amounts, so the list that gets indexed is a fresh copy of
                // the same length.
                int chooseItem = (int) Math.floor(Math.random() * getItemsFromConfig().size());
                world.addFreshEntity(new ItemEntity(world, pos.getX(), pos.getY(), pos.getZ(), getItemsFromConfig().get(chooseItem)));
            }
        }
        if (dropExperience) {
            RandomSource random = world.getRandom();
            // nextInt needs a positive bound, so both Add values must be at least 1. With the
            // defaults of 15, the result is 15 plus 0 to 14 plus 0 to 14, which is 15 to 43.
            int xp = HandlerConfig.COMMON.dropXpValueBase + random.nextInt(HandlerConfig.COMMON.dropXpValueAdd1) + random.nextInt(HandlerConfig.COMMON.dropXpValueAdd2);
            // With dropXp off, 0 is still passed on to be awarded.
            dropExperience(world, pos, HandlerConfig.COMMON.dropXp ? xp : 0);
        }
    }

    private void dropExperience(ServerLevel world, BlockPos pos, int size) {
        // Orbs are spawned only while the BLOCK_DROPS game rule is on.
        if (world.getGameRules().get(GameRules.BLOCK_DROPS)) {
            ExperienceOrb.award(world, Vec3.atCenterOf(pos), size);
        }
    }

    // Entries are "itemId=maxAmount"; each stack gets a random amount from 1 to maxAmount
    private List<ItemStack> getItemsFromConfig() {
        List<ItemStack> list = new ArrayList<>();
        for (String entry : HandlerConfig.COMMON.lootDropList) {
            String item = entry.split("=")[0];
            // An entry without '=' throws ArrayIndexOutOfBoundsException, and a non-numeric amount
            // throws NumberFormatException. Either one aborts the drop.
            int amount = Integer.parseInt(entry.split("=")[1]);
            int randomAmount = (int) Math.floor(Math.random() * amount) + 1;
            list.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(item)), randomAmount));
        }
        return list;
    }
}
