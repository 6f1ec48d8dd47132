// Stand-in for Minecraft's Biome; the mod only reads biome keys.
package net.minecraft.world.level.biome;

public class Biome {
}
