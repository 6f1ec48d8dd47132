// Stand-in for Create's IRecipeTypeInfo.
package com.simibubi.create.foundation.recipe;

import net.minecraft.world.item.crafting.RecipeType;

/**
 * Create's interface also has getId and getSerializer, which this stub lacks.
 */
public interface IRecipeTypeInfo {
    <T extends RecipeType<?>> T getType();
}
