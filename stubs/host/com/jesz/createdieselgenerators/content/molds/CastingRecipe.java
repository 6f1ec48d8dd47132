// Stand-in for Create: Diesel Generators' CastingRecipe: fluid poured into a basin holding the mold casts the results.
package com.jesz.createdieselgenerators.content.molds;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class CastingRecipe extends ProcessingRecipe<RecipeInput, ProcessingRecipeParams> {
    private final String mold;

    public CastingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params, String mold) {
        super(typeInfo, params);
        this.mold = mold;
    }

    @Override
    protected int getMaxOutputCount() {
        return 4;
    }

    public String getMold() {
        return mold;
    }

    public boolean matches(BasinBlockEntity basin, FluidStack fluid) {
        return mold.equals(basin.mold) && getFluidIngredients().getFirst().test(fluid);
    }

    /** Casts into the basin unless simulating; returns the fluid used. */
    public int execute(BasinBlockEntity basin, boolean simulate) {
        if (!simulate) {
            getRollableResults().forEach(output -> basin.outputs.add(output.getStack().copy()));
        }
        return getFluidIngredients().getFirst().amount();
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return false;
    }
}
