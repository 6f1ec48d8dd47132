// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

/**
 * Declares no flowing fluids, unlike Minecraft's Fluids, which also has FLOWING_WATER and
 * FLOWING_LAVA.
 */
public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid(Items.AIR));
    public static final Fluid WATER = register("water", new Fluid(Items.WATER_BUCKET));
    public static final Fluid LAVA = register("lava", new Fluid(Items.LAVA_BUCKET));

    public static Fluid register(String name, Fluid fluid) {
        return BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), fluid);
    }
}
