// Stand-in for the game's ItemStack: an amount of one item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * For EMPTY this gives null, where the game's ItemStack gives air.
     */
    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }
}
