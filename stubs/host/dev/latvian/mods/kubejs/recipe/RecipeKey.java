// Stand-in for KubeJS's RecipeKey: a named recipe value of one component; optional keys have a default, excluded
// keys are set by functions, not by the recipe call's arguments.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

public class RecipeKey<T> {
    public final RecipeComponent<T> component;
    public final String name;
    public final ComponentRole role;
    public T optional;
    public boolean excluded;

    public RecipeKey(RecipeComponent<T> component, String name, ComponentRole role) {
        this.component = component;
        this.name = name;
        this.role = role;
    }

    public RecipeKey<T> optional(T value) {
        optional = value;
        return this;
    }

    public RecipeKey<T> exclude() {
        excluded = true;
        return this;
    }
}
