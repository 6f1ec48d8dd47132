// Stand-in for KubeJS's StringComponent.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.resources.ResourceLocation;

public class StringComponent implements RecipeComponent<String> {
    public static final RecipeComponentType<String> STRING = new RecipeComponentType<>(ResourceLocation.fromNamespaceAndPath("kubejs", "string"), new StringComponent());

    @Override
    public String wrap(Object from) {
        return from == null ? null : String.valueOf(from);
    }

    @Override
    public JsonElement toJson(String value) {
        return new JsonPrimitive(value);
    }
}
