// Stand-in for Minecraft's Fluid: a fluid and its bucket item.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class Fluid {
    private final Item bucket;

    public Fluid(Item bucket) {
        this.bucket = bucket;
    }

    public Item getBucket() {
        return bucket;
    }

    public Holder.Reference<Fluid> builtInRegistryHolder() {
        return BuiltInRegistries.FLUID.wrapAsHolder(this);
    }
}
