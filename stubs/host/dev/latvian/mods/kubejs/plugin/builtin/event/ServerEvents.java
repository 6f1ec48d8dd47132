// Stand-in for KubeJS's ServerEvents: the recipes event and the modify-result event, targeted by name.
package dev.latvian.mods.kubejs.plugin.builtin.event;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.recipe.ModifyCraftingItemKubeEvent;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;

public class ServerEvents {
    public static final EventGroup GROUP = EventGroup.of("ServerEvents");
    public static final EventHandler RECIPES = GROUP.server("recipes", () -> RecipesKubeEvent.class);
    public static final EventHandler MODIFY_RECIPE_RESULT = GROUP.server("modifyRecipeResult", () -> ModifyCraftingItemKubeEvent.class).hasResult();
}
