// Stand-in for KubeJS's RecipeComponentType: a recipe component under an id.
package dev.latvian.mods.kubejs.recipe.component;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

import net.minecraft.resources.ResourceLocation;

public record RecipeComponentType<T>(ResourceLocation id, RecipeComponent<T> instance) {
    public RecipeKey<T> key(String name, ComponentRole role) {
        return instance.key(name, role);
    }
}
