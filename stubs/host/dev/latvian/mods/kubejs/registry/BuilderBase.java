// Stand-in for KubeJS's BuilderBase: a script's builder for one registry object.
package dev.latvian.mods.kubejs.registry;

import net.minecraft.resources.ResourceLocation;

public abstract class BuilderBase<T> {
    public final ResourceLocation id;

    public BuilderBase(ResourceLocation id) {
        this.id = id;
    }

    public abstract T createObject();
}
