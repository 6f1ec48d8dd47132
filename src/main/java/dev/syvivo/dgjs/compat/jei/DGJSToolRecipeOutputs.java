/*
 * Lays out a JEI recipe with one input slot and any number of item outputs in two columns. Each
 * output gets Create's rendered slot background and its chance tooltip.
 * HammeringCategoryOutputsMixin calls setRecipe in place of the hammering category's own layout.
 */
package dev.syvivo.dgjs.compat.jei;

import com.simibubi.create.compat.jei.category.CreateRecipeCategory;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.crafting.Ingredient;

public final class DGJSToolRecipeOutputs {
    private DGJSToolRecipeOutputs() {
    }

    public static void setRecipe(IRecipeLayoutBuilder builder, Ingredient input, List<ProcessingOutput> outputs) {
        IRecipeSlotBuilder inputSlot = builder.addSlot(RecipeIngredientRole.INPUT, 27, 29);
        inputSlot.setBackground(CreateRecipeCategory.getRenderedSlot(), -1, -1).addIngredients(input);

        // A lone output sits at x 139; otherwise the two columns are at x 133 and x 152.
        boolean singleOutput = outputs.size() == 1;
        // More than four outputs start the bottom row lower, at y 46, to make room for rows that
        // stack upward; five outputs give rows at 46, 27 and 8.
        int y = outputs.size() > 4 ? 46 : 27;

        // Outputs are laid out two per row, growing upwards from the bottom row
        for (int i = 0; i < outputs.size(); i++) {
            ProcessingOutput output = outputs.get(i);
            // Even indices fill the left column and odd indices the right, so output i is on row i
            // / 2.
            int xOffset = i % 2 == 0 ? 0 : 19;
            int yOffset = (i / 2) * -19;

            IRecipeSlotBuilder slotBuilder = builder.addSlot(RecipeIngredientRole.OUTPUT, (singleOutput ? 139 : 133) + xOffset, y + yOffset)
                    .setBackground(CreateRecipeCategory.getRenderedSlot(output), -1, -1)
                    .addItemStack(output.getStack());

            addStochasticTooltip(slotBuilder, output);
        }
    }

    /**
     * Attaches Create's stochastic tooltip callback, which shows the output's chance.
     */
    private static void addStochasticTooltip(IRecipeSlotBuilder builder, ProcessingOutput output) {
        builder.addRichTooltipCallback(CreateRecipeCategory.addStochasticTooltip(output));
    }
}
