// Stand-in for Create: Diesel Generators' BasinSpoutCasting: a spout over a basin casts the first matching recipe.
package com.jesz.createdieselgenerators.content.molds;

import com.jesz.createdieselgenerators.CDGRecipes;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

public class BasinSpoutCasting {
    public int fillBlock(Level level, BlockPos pos, SpoutBlockEntity spout, FluidStack availableFluid, boolean simulate) {
        if (!(level.getBlockEntity(pos) instanceof BasinBlockEntity basin)) {
            return 0;
        }
        return level.getRecipeManager().getAllRecipesFor(CDGRecipes.CASTING.getType()).stream()
                .map(holder -> (CastingRecipe) holder.value())
                .filter(recipe -> recipe.matches(basin, availableFluid))
                .findFirst().map(recipe -> recipe.execute(basin, simulate)).orElse(0);
    }
}
