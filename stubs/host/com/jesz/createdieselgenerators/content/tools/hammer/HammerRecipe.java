// Stand-in for Create: Diesel Generators' HammerRecipe: one item in, at most one result.
package com.jesz.createdieselgenerators.content.tools.hammer;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;

public class HammerRecipe extends ProcessingRecipe<HammerRecipe.HammerInv, ProcessingRecipeParams> {
    public HammerRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    protected int getMaxOutputCount() {
        return 1;
    }

    @Override
    public boolean matches(HammerInv input, Level level) {
        return getIngredients().getFirst().test(input.getItem(0));
    }

    public record HammerInv(ItemStack item) implements RecipeInput {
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
