// Stand-in for the game's ItemEntity: a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    /**
     * The level and position are ignored here, though the game's entity keeps them.
     */
    public ItemEntity(ServerLevel level, double x, double y, double z, ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItem() {
        return stack;
    }
}
