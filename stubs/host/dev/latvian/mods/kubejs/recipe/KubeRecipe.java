// Stand-in for KubeJS's KubeRecipe: a recipe a script builds from a schema, its functions, and its JSON.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.function.ResolvedRecipeSchemaFunction;
import dev.latvian.mods.rhino.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class KubeRecipe {
    private final ResourceLocation type;
    private final RecipeSchema schema;
    private final Map<RecipeKey<?>, Object> values = new LinkedHashMap<>();

    public KubeRecipe(ResourceLocation type, RecipeSchema schema, Object... args) {
        this.type = type;
        this.schema = schema;
        // Arguments map onto the schema's keys in order here; KubeJS picks a schema constructor by
        // argument count.
        List<RecipeKey<?>> positional = schema.keys.stream().filter(k -> !k.excluded).toList();
        for (int i = 0; i < positional.size(); i++) {
            if (i < args.length) {
                values.put(positional.get(i), positional.get(i).component.wrap(args[i]));
            } else if (positional.get(i).optional == null) {
                throw new IllegalArgumentException("Missing recipe value '" + positional.get(i).name + "' for " + type);
            }
        }
    }

    public KubeRecipe set(Context cx, String key, Object value) {
        RecipeKey<?> recipeKey = schema.keys.stream().filter(k -> k.name.equals(key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown recipe key '" + key + "'"));
        values.put(recipeKey, recipeKey.component.wrap(value));
        return this;
    }

    public KubeRecipe call(String function, Object... args) {
        ResolvedRecipeSchemaFunction fn = schema.functions.get(function);
        if (fn == null) {
            throw new IllegalArgumentException("Unknown recipe function '" + function + "'");
        }
        List<Object> wrapped = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            wrapped.add(fn.arguments().get(i).wrap(args[i]));
        }
        fn.execute(new RecipeScriptContext(new Context(), this), wrapped);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        values.forEach((key, value) -> json.add(key.name, ((RecipeKey) key).component.toJson(value)));
        return json;
    }
}
