// Stand-in for Create: Diesel Generators' JEI hammering category: the input and the first result.
package com.jesz.createdieselgenerators.compat.jei;

import com.jesz.createdieselgenerators.CDGRecipes;
import com.jesz.createdieselgenerators.content.tools.hammer.HammerRecipe;
import com.simibubi.create.compat.jei.category.CreateRecipeCategory;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

public class HammeringCategory extends CreateRecipeCategory<HammerRecipe> {
    public HammeringCategory() {
        super(RecipeType.create("createdieselgenerators", CDGRecipes.HAMMERING.name().toLowerCase(), HammerRecipe.class));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, HammerRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 27, 29).addIngredients(recipe.getIngredients().getFirst());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 139, 27).addItemStack(recipe.getRollableResults().getFirst().getStack());
    }
}
