// Stand-in for KubeJS's RegistryKubeEvent: a startup script creates builders by type id; KubeJS registers what
// each builder creates.
package dev.latvian.mods.kubejs.registry;

import dev.latvian.mods.kubejs.event.KubeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryKubeEvent<T> implements KubeEvent {
    private final ResourceKey<Registry<T>> registry;
    public final List<BuilderBase<?>> created = new ArrayList<>();

    public RegistryKubeEvent(ResourceKey<Registry<T>> registry) {
        this.registry = registry;
    }

    /**
     * A type is always required here, while KubeJS's event also has create(id), which picks the
     * registry's default type.
     */
    public BuilderBase<?> create(String id, String type) {
        Map<ResourceLocation, BuilderTypeRegistry.BuilderType> types = BuilderTypeRegistry.TYPES.getOrDefault(registry, Map.of());
        BuilderTypeRegistry.BuilderType builderType = types.get(ResourceLocation.parse(type));
        if (builderType == null) {
            throw new IllegalArgumentException("Unknown type '" + type + "' for object '" + id + "'!");
        }
        BuilderBase<?> builder = builderType.factory().createBuilder(id.contains(":") ? ResourceLocation.parse(id) : ResourceLocation.fromNamespaceAndPath("kubejs", id));
        created.add(builder);
        return builder;
    }
}
