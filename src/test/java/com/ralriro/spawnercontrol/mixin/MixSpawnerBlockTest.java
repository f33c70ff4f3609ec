/*
 * Calls MixSpawnerBlock's drop handler directly on a level that only collects entities, then reads
 * the drops back as text such as "minecraft:diamond=1,xp=15". Each test starts from a new default
 * config with a two-entry loot list. The tests steer the random rolls by giving the level a lambda
 * for nextInt. They cover the ROLL, ALL and other loot types, a zero chance, a bare hand, the XP
 * range, the dropXp switch and the drop game rules.
 */
package com.ralriro.spawnercontrol.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.ralriro.spawnercontrol.handler.HandlerConfig;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class MixSpawnerBlockTest {

    private static final ItemStack PICKAXE = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("iron_pickaxe")), 1);

    /**
     * Every nextInt gives 0, the lowest outcome. The xp test replaces the level to get the highest
     * outcome instead.
     */
    private ServerLevel level = new ServerLevel(bound -> 0);
    /**
     * One cancellable callback is shared by all breaks in a test. Once it is cancelled, it stays
     * cancelled.
     */
    private final CallbackInfo info = new CallbackInfo("spawnAfterBreak", true);

    @BeforeEach
    void defaults() {
        // COMMON is static, so a new instance clears settings changed by earlier tests.
        HandlerConfig.COMMON = new HandlerConfig.Common();
        HandlerConfig.COMMON.lootDropList = List.of("minecraft:diamond=1", "minecraft:redstone=4");
    }

    // Breaks the spawner and lists the drops as "itemId=count" and "xp=value"
    private String breakSpawner(ItemStack tool) {
        new MixSpawnerBlock() {}.onStacksDropped(new BlockState(), level, new BlockPos(1, 2, 3), tool, true, info);
        // Any entity that is not an item is taken to be an XP orb. The order is the order of
        // addFreshEntity calls, which the patterns depend on, with items before XP.
        List<String> drops = level.entities.stream().map(e -> e instanceof ItemEntity item
                ? item.getItem().getItem().id() + "=" + item.getItem().getCount() : "xp=" + ((ExperienceOrb) e).getValue()).toList();
        // The list is cleared so the next call sees only its own drops.
        level.entities.clear();
        return String.join(",", drops);
    }

    @Test
    void rollCancelsVanillaAndDropsOneListedItemAndXp() {
        for (int i = 0; i < 20; i++) {
            assertTrue(breakSpawner(PICKAXE).matches("minecraft:(diamond=1|redstone=[1-4]),xp=15"));
        }
        // Cancelling the callback stops the vanilla drops from running as well.
        assertTrue(info.isCancelled());
    }

    @Test
    void allDropsOneStackOfEachEntry() {
        HandlerConfig.COMMON.lootDropType = "ALL";
        assertTrue(breakSpawner(PICKAXE).matches("minecraft:diamond=1,minecraft:redstone=[1-4],xp=15"));
    }

    @Test
    void noItemsForOtherTypeZeroChanceOrBareHand() {
        HandlerConfig.COMMON.lootDropType = "NONE";
        assertEquals("xp=15", breakSpawner(PICKAXE));
        HandlerConfig.COMMON.lootDropType = "ROLL";
        HandlerConfig.COMMON.lootDropChance = 0;
        assertEquals("xp=15", breakSpawner(PICKAXE));
        HandlerConfig.COMMON.lootDropChance = 1;
        assertEquals("xp=15", breakSpawner(ItemStack.EMPTY));
    }

    @Test
    void xpTopsAtBasePlusBothAddsLessTwoUnlessSwitchedOffOrBlockDropsOff() {
        HandlerConfig.COMMON.lootDropType = "NONE";
        // Each nextInt now gives bound - 1, the highest value it may return. So 43 is the base of
        // 15 plus 28, the two adds each less one.
        level = new ServerLevel(bound -> bound - 1);
        assertEquals("xp=43", breakSpawner(PICKAXE));
        HandlerConfig.COMMON.dropXp = false;
        assertEquals("", breakSpawner(PICKAXE));
        HandlerConfig.COMMON.dropXp = true;
        // Turning off entity drops leaves the XP alone. Only turning off block drops removes it.
        level.getGameRules().set(GameRules.ENTITY_DROPS, false);
        assertEquals("xp=43", breakSpawner(PICKAXE));
        level.getGameRules().set(GameRules.BLOCK_DROPS, false);
        assertEquals("", breakSpawner(PICKAXE));
    }
}
