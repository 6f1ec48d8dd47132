// Stand-in for Create: Diesel Generators' WireCuttingRecipe: one item in, at most one result.
package com.jesz.createdieselgenerators.content.tools.wire_cutters;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;

public class WireCuttingRecipe extends ProcessingRecipe<WireCuttingRecipe.WireCuttingInv, ProcessingRecipeParams> {
    public WireCuttingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    protected int getMaxOutputCount() {
        return 1;
    }

    @Override
    public boolean matches(WireCuttingInv input, Level level) {
        return getIngredients().getFirst().test(input.getItem(0));
    }

    public record WireCuttingInv(ItemStack item) implements RecipeInput {
        @Override
        public ItemStack getItem(int index) {
            return item;
        }

        @Override
        public int size() {
            return 1;
        }
    }
}
