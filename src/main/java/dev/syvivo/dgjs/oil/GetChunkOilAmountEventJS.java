/*
 * A KubeJS event carrying a chunk's position, dimension, biome ids and seed, with helpers to test
 * for a biome or look up a per-biome amount.
 */
package dev.syvivo.dgjs.oil;

import dev.latvian.mods.kubejs.event.KubeEvent;

import java.util.Map;

import net.minecraft.world.level.ChunkPos;

public class GetChunkOilAmountEventJS implements KubeEvent {
	public ChunkPos chunkPos;
	public String dimension;
	public String[] biomes;
	public long seed;

	public boolean hasBiome(String biome) {
		for (var foundBiome : biomes) {
			if (foundBiome.equals(biome)) {
				return true;
			}
		}

		return false;
	}

	public int amountForBiome(Map<String, Integer> amounts) {
		// -1 is returned when none of the biomes is in the map. For example, biomes [a, b] with
		// map {a: 5, b: 8} returns 8.
		var amount = -1;

		for (var biome : biomes) {
			var biomeAmount = amounts.get(biome);

			if (biomeAmount != null) {
				amount = Math.max(amount, biomeAmount);
			}
		}

		return amount;
	}
}
