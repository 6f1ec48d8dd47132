// Stand-in for Create: Diesel Generators' OilChunksSavedData: a chunk's biomes, and its own oil amount from the
// chunk and the seed.
package com.jesz.createdieselgenerators.world;

import java.util.List;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;

public class OilChunksSavedData {
    public static int getBaseOilAmount(ServerLevel level, ChunkPos chunk) {
        Random random = new Random(level.getSeed() ^ (chunk.x() * 341873128712L + chunk.z() * 132897987541L));
        return 1 + random.nextInt(500000);
    }

    public static List<Holder<Biome>> getBiomesInChunk(ServerLevel level, ChunkPos chunk) {
        return level.getBiomes(chunk);
    }
}
