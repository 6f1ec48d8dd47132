// Stand-in for Minecraft's Registry: entries by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        entries.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
        return value;
    }

    /**
     * An unknown id gives null here, whereas vanilla's defaulted registries, such as the item
     * registry, give their default entry instead.
     */
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        return wrapAsHolder(value).key().location();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        // A value that was never registered throws here; vanilla wraps it as a direct holder
        // instead.
        return entries.values().stream().filter(h -> h.value() == value).findFirst().orElseThrow();
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return entries.values().stream();
    }
}
