/*
 * Tests that the oilAmount script event decides a chunk's base oil amount from its biomes, and
 * which listener results are used. The Script answers 12.7 for badlands, which comes back as 12,
 * and otherwise the largest map value among the chunk's biomes, so desert 8 beats plains 5. A
 * chunk with no mapped biome, or a result of -1 or the string 5, keeps the amount computed with no
 * listener, while 0 is used as given.
 */
package dev.syvivo.dgjs;

import static com.jesz.createdieselgenerators.world.OilChunksSavedData.getBaseOilAmount;
import static org.junit.jupiter.api.Assertions.*;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.syvivo.dgjs.oil.GetChunkOilAmountEventJS;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.Test;
import standin.launch.Launcher;

class OilTest {
	public static class Script implements Runnable {
		public void run() {
			EventGroupRegistry.GROUPS.get("CDGKJSEvents").get("oilAmount").<GetChunkOilAmountEventJS>listen(e ->
				e.hasBiome("minecraft:badlands") ? 12.7 : e.amountForBiome(Map.of("minecraft:plains", 5, "minecraft:desert", 8)));
		}
	}

	static final ChunkPos A = new ChunkPos(1, 2), B = new ChunkPos(3, 4), C = new ChunkPos(5, 6);

	static Holder<Biome> b(String id) {
		return new Holder.Reference<>(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(id)), new Biome());
	}

	@Test
	void scriptAnswersByBiome() throws Exception {
		ServerLevel level = Launcher.start(Script.class.getName()).server();
		level.setBiomes(A, List.of(b("minecraft:desert"), b("minecraft:plains")));
		level.setBiomes(C, List.of(b("minecraft:badlands")));
		assertEquals(8, getBaseOilAmount(level, A)); // largest match
		assertEquals(12, getBaseOilAmount(level, C));
		int own = getBaseOilAmount(level, B); // no biome in the map: -1
		DGJSPlugin.OIL_AMOUNT.clearListeners();
		assertEquals(own, getBaseOilAmount(level, B));
	}

	@Test
	void resultRules() {
		ServerLevel level = new ServerLevel(Level.OVERWORLD, 7, null, null);
		level.setBiomes(A, List.of(b("minecraft:desert"), Holder.direct(new Biome())));
		String[][] seen = new String[1][];
		DGJSPlugin.OIL_AMOUNT.clearListeners();
		int own = getBaseOilAmount(level, A);
		for (Object r : new Object[] {-1, "5", 0}) {
			DGJSPlugin.OIL_AMOUNT.clearListeners();
			// The one-element array lets the lambda record the biome ids it saw; the direct
			// holder, which has no key, shows up as an empty id.
			DGJSPlugin.OIL_AMOUNT.<GetChunkOilAmountEventJS>listen(e -> (seen[0] = e.biomes) == null ? 0 : r);
			assertEquals(r.equals(0) ? 0 : own, getBaseOilAmount(level, A));
		}
		assertArrayEquals(new String[] {"minecraft:desert", ""}, seen[0]);
	}
}
