// Stand-in for KubeJS's ResolvedRecipeSchemaFunction: a recipe function's argument components and body.
package dev.latvian.mods.kubejs.recipe.schema.function;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

import java.util.List;

public interface ResolvedRecipeSchemaFunction {
    List<RecipeComponent<?>> arguments();

    void execute(RecipeScriptContext cx, List<Object> args);
}
