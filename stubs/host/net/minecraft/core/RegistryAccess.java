// Stand-in for Minecraft's RegistryAccess: the registries a level sees, found by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /**
     * An unknown key gets a new empty registry here, unlike Minecraft, which returns an empty
     * Optional.
     */
    public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        @SuppressWarnings("unchecked")
        Registry<T> registry = (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>(key));
        return registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HolderLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (HolderLookup<T>) registry;
    }
}
