// Stand-in for KubeJS's RecipeSchemaRegistry: schemas by recipe type id.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RecipeSchemaRegistry {
    public static final Map<ResourceLocation, RecipeSchema> SCHEMAS = new LinkedHashMap<>();

    public void register(ResourceLocation id, RecipeSchema schema) {
        SCHEMAS.put(id, schema);
    }
}
