// Stand-in for Create's BasinCategory: ingredients and results, then a blaze burner slot and a blaze cake slot
// when the recipe's heat is more than an unlit or a kindled burner gives.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

public class BasinCategory extends CreateRecipeCategory<BasinRecipe> {
    public BasinCategory(RecipeType<BasinRecipe> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, BasinRecipe recipe, IFocusGroup focuses) {
        // Fluid ingredients get no slot here, unlike Create's basin category, which also lays out
        // fluid inputs and results.
        for (int i = 0; i < recipe.getIngredients().size(); i++) {
            builder.addSlot(RecipeIngredientRole.INPUT, 17 + 19 * i, 51).addIngredients(recipe.getIngredients().get(i));
        }
        for (int i = 0; i < recipe.getRollableResults().size(); i++) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 142, 51 + 19 * i).addItemStack(recipe.getRollableResults().get(i).getStack());
        }
        HeatCondition requiredHeat = recipe.getRequiredHeat();
        if (!requiredHeat.testBlazeBurner(HeatLevel.NONE)) {
            builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 134, 81).addItemStack(AllBlocks.BLAZE_BURNER.asStack());
        }
        if (!requiredHeat.testBlazeBurner(HeatLevel.KINDLED)) {
            builder.addSlot(RecipeIngredientRole.CATALYST, 153, 81).addItemStack(AllItems.BLAZE_CAKE.asStack());
        }
    }
}
