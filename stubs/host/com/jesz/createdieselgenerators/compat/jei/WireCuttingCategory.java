// Stand-in for Create: Diesel Generators' JEI wire cutting category: the input and the first result.
package com.jesz.createdieselgenerators.compat.jei;

import com.jesz.createdieselgenerators.CDGRecipes;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttingRecipe;
import com.simibubi.create.compat.jei.category.CreateRecipeCategory;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

public class WireCuttingCategory extends CreateRecipeCategory<WireCuttingRecipe> {
    public WireCuttingCategory() {
        super(RecipeType.create("createdieselgenerators", CDGRecipes.WIRE_CUTTING.name().toLowerCase(), WireCuttingRecipe.class));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, WireCuttingRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 27, 29).addIngredients(recipe.getIngredients().getFirst());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 139, 27).addItemStack(recipe.getRollableResults().getFirst().getStack());
    }
}
