// Stand-in for KubeJS's RecipeComponentTypeRegistry: component types by id.
package dev.latvian.mods.kubejs.recipe.component;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RecipeComponentTypeRegistry {
    public static final Map<ResourceLocation, RecipeComponentType<?>> TYPES = new LinkedHashMap<>();

    public void register(RecipeComponentType<?> type) {
        TYPES.put(type.id(), type);
    }
}
