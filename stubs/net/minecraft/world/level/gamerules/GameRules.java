// Stand-in for the game's GameRules: the block and entity drops rules, on by default.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final String BLOCK_DROPS = "block_drops";
    public static final String ENTITY_DROPS = "entity_drops";

    private final Map<String, Boolean> values = new HashMap<>(Map.of(BLOCK_DROPS, true, ENTITY_DROPS, true));

    public boolean get(String rule) {
        return values.get(rule);
    }

    public void set(String rule, boolean value) {
        values.put(rule, value);
    }
}
