// Stand-in for KubeJS's RecipeFunctionInstance: a named function a schema adds to its recipes.
package dev.latvian.mods.kubejs.recipe.schema.function;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

import java.util.List;

public record RecipeFunctionInstance(String name, List<RecipeComponent<?>> arguments, Body body) implements ResolvedRecipeSchemaFunction {
    public interface Body {
        void execute(RecipeScriptContext cx, List<Object> args);
    }

    @Override
    public void execute(RecipeScriptContext cx, List<Object> args) {
        body.execute(cx, args);
    }
}
