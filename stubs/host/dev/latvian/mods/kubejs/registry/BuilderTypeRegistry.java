// Stand-in for KubeJS's BuilderTypeRegistry: the builder types scripts may name, per registry.
package dev.latvian.mods.kubejs.registry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuilderTypeRegistry {
    public static final Map<ResourceKey<?>, Map<ResourceLocation, BuilderType>> TYPES = new HashMap<>();

    public record BuilderType(ResourceLocation id, Class<?> builderClass, BuilderFactory factory) {
    }

    public interface BuilderFactory {
        BuilderBase<?> createBuilder(ResourceLocation id);
    }

    /**
     * KubeJS's callback also has addDefault, for the type used when a script names none, but this
     * one has only add.
     */
    public interface Callback<T> {
        void add(ResourceLocation type, Class<? extends BuilderBase<? extends T>> builderClass, BuilderFactory factory);
    }

    public <T> void of(ResourceKey<Registry<T>> registry, Consumer<Callback<T>> callback) {
        Map<ResourceLocation, BuilderType> types = TYPES.computeIfAbsent(registry, k -> new LinkedHashMap<>());
        callback.accept((type, builderClass, factory) -> types.put(type, new BuilderType(type, builderClass, factory)));
    }
}
