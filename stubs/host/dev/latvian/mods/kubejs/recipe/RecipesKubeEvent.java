// Stand-in for KubeJS's RecipesKubeEvent: server scripts add recipes by schema id; each becomes recipe JSON.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonElement;

import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RecipesKubeEvent implements KubeEvent {
    public final Map<ResourceLocation, KubeRecipe> recipes = new LinkedHashMap<>();

    public KubeRecipe recipe(String type, Object... args) {
        ResourceLocation typeId = ResourceLocation.parse(type);
        RecipeSchema schema = RecipeSchemaRegistry.SCHEMAS.get(typeId);
        if (schema == null) {
            throw new IllegalArgumentException("Unknown recipe type '" + type + "'");
        }
        KubeRecipe recipe = new KubeRecipe(typeId, schema, args);
        recipes.put(ResourceLocation.fromNamespaceAndPath("kubejs", "kjs/" + typeId.getPath() + "_" + recipes.size()), recipe);
        return recipe;
    }

    public Map<ResourceLocation, JsonElement> toJson() {
        Map<ResourceLocation, JsonElement> json = new LinkedHashMap<>();
        recipes.forEach((id, recipe) -> json.put(id, recipe.toJson()));
        return json;
    }
}
