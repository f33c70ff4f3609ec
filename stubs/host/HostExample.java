// Host example, not part of the mod: does the loader's and the game's part for one spawner break.
// It starts the mod from fabric.mod.json, then calls MixSpawnerBlock's handler as the game does
// with the mixin applied, with the tool named in the first argument (none is a bare hand).
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralriro.spawnercontrol.mixin.MixSpawnerBlock;
import java.io.InputStreamReader;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class HostExample {

    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(HostExample.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        String entry = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entry).getConstructor().newInstance()).onInitialize();

        ServerLevel level = new ServerLevel(RandomSource.create());
        ItemStack tool = args.length > 0 ? new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(args[0])), 1) : ItemStack.EMPTY;
        new MixSpawnerBlock() {}.onStacksDropped(new BlockState(), level, new BlockPos(0, 64, 0), tool, true, new CallbackInfo("spawnAfterBreak", true));
        int xp = 0;
        for (Entity entity : level.entities) {
            if (entity instanceof ItemEntity item) {
                System.out.println("Dropped " + item.getItem().getItem().id() + " x" + item.getItem().getCount());
            } else if (entity instanceof ExperienceOrb orb) {
                xp += orb.getValue();
            }
        }
        System.out.println("Dropped " + xp + " XP");
    }
}
