// Stand-in for Create: Diesel Generators' JEI casting category: the fluid, the mold and the results.
package com.jesz.createdieselgenerators.compat.jei;

import com.jesz.createdieselgenerators.content.molds.CastingRecipe;
import com.simibubi.create.compat.jei.category.CreateRecipeCategory;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.fluids.FluidStack;

public class CastingCategory extends CreateRecipeCategory<CastingRecipe> {
    public CastingCategory() {
        super(RecipeType.create("createdieselgenerators", "casting", CastingRecipe.class));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CastingRecipe recipe, IFocusGroup focuses) {
        var fluid = recipe.getFluidIngredients().getFirst();
        builder.addSlot(RecipeIngredientRole.INPUT, 27, 32).addIngredient(NeoForgeTypes.FLUID_STACK, new FluidStack(fluid.fluid(), fluid.amount()));
        for (int i = 0; i < recipe.getRollableResults().size(); i++) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 132 + 19 * i, 32).addItemStack(recipe.getRollableResults().get(i).getStack());
        }
    }

    @Override
    public void draw(CastingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        graphics.drawString(Minecraft.getInstance().font, "Mold: " + recipe.getMold(), 60, 10, 0x404040, false);
    }
}
