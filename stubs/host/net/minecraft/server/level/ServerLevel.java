// Stand-in for Minecraft's ServerLevel: a server-side level with a seed and the biomes of each chunk.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    private final long seed;
    private final Map<ChunkPos, List<Holder<Biome>>> biomes = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension, long seed, RegistryAccess registryAccess, RecipeManager recipeManager) {
        super(false, dimension, registryAccess, recipeManager);
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    public void setBiomes(ChunkPos chunk, List<Holder<Biome>> chunkBiomes) {
        biomes.put(chunk, chunkBiomes);
    }

    public List<Holder<Biome>> getBiomes(ChunkPos chunk) {
        // A chunk whose biomes were never set gives an empty list, where Minecraft would generate
        // or load that chunk.
        return biomes.getOrDefault(chunk, List.of());
    }
}
