// Stand-in for the game's ServerLevel: keeps the entities added to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel {
    public final List<Entity> entities = new ArrayList<>();
    private final RandomSource random;
    private final GameRules gameRules = new GameRules();

    public ServerLevel(RandomSource random) {
        this.random = random;
    }

    /**
     * This only appends to the list, while the game spawns the entity into the world.
     */
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }
}
