// Stand-in for HeatJS's HeatRecipeContext: the level and recipe a heat requirement is checked for.
package com.xiaohunao.create_heat_js.common;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public record HeatRecipeContext(Level level, Recipe<?> recipe) {
    public static HeatRecipeContext of(Level level, Recipe<?> recipe) {
        return new HeatRecipeContext(level, recipe);
    }

    public static HeatRecipeContext of(Recipe<?> recipe) {
        return new HeatRecipeContext(null, recipe);
    }
}
