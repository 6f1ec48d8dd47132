// Stand-in for Create's BasinRecipe: a processing recipe made in a basin, which may need heat.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;

public class BasinRecipe extends ProcessingRecipe<RecipeInput, ProcessingRecipeParams> {
    public BasinRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    protected int getMaxOutputCount() {
        return 4;
    }

    @Override
    protected boolean canRequireHeat() {
        return true;
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        // Never matches here; Create's basin recipe checks the basin's contents.
        return false;
    }
}
