// Stand-in for the game's BuiltInRegistries: the item registry, which holds one item per id.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {

    public static final ItemRegistry ITEM = new ItemRegistry();

    public static class ItemRegistry {
        private final Map<Identifier, Item> items = new HashMap<>();

        public Item getValue(Identifier id) {
            // Any id gives an item here, unlike the game's registry, which gives air for an
            // unknown id.
            return items.computeIfAbsent(id, Item::new);
        }
    }
}
