// Stand-in for the game's ExperienceOrb: dropped XP.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    private ExperienceOrb(int value) {
        this.value = value;
    }

    /**
     * This makes one orb for the whole amount. The game splits it into several.
     */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            level.addFreshEntity(new ExperienceOrb(amount));
        }
    }

    public int getValue() {
        return value;
    }
}
