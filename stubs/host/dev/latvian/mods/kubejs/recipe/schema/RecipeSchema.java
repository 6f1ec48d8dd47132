// Stand-in for KubeJS's RecipeSchema: a recipe type's keys, in argument order, and its named functions.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.schema.function.RecipeFunctionInstance;
import dev.latvian.mods.kubejs.recipe.schema.function.ResolvedRecipeSchemaFunction;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipeSchema {
    public final List<RecipeKey<?>> keys;
    public final Map<String, ResolvedRecipeSchemaFunction> functions = new LinkedHashMap<>();

    public RecipeSchema(RecipeKey<?>... keys) {
        this.keys = List.of(keys);
    }

    public <T> RecipeSchema setOpFunction(String name, RecipeKey<T> key, T value) {
        return function(name, new ResolvedRecipeSchemaFunction() {
            public List<RecipeComponent<?>> arguments() {
                return List.of();
            }

            public void execute(RecipeScriptContext cx, List<Object> args) {
                cx.recipe().set(cx.cx(), key.name, value);
            }
        });
    }

    public RecipeSchema function(RecipeFunctionInstance function) {
        return function(function.name(), function);
    }

    public RecipeSchema function(String name, ResolvedRecipeSchemaFunction function) {
        functions.put(name, function);
        return this;
    }
}
