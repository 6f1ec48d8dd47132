// Stand-in for KubeJS's CustomRecipeSchemaFunctionRegistry: functions a schema written in a script can use by id.
package dev.latvian.mods.kubejs.recipe.schema.function;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CustomRecipeSchemaFunctionRegistry {
    public static final Map<ResourceLocation, ResolvedRecipeSchemaFunction> FUNCTIONS = new LinkedHashMap<>();

    public void register(ResourceLocation id, ResolvedRecipeSchemaFunction function) {
        FUNCTIONS.put(id, function);
    }
}
