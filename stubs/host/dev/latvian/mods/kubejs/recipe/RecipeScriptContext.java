// Stand-in for KubeJS's RecipeScriptContext: the script context and the recipe a function works on.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.rhino.Context;

public record RecipeScriptContext(Context cx, KubeRecipe recipe) {
}
