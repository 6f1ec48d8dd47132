/*
 * Replaces Create Diesel Generators' spout-over-basin casting fill. Among the casting recipes that
 * match the basin and have enough fluid, the one requiring the most heat runs. The injection sets
 * a return value on every path, so the original fillBlock body never runs. The result is the
 * chosen recipe's execute value, or 0 when there is no basin at pos or no recipe fits.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.CDGRecipes;
import com.jesz.createdieselgenerators.content.molds.BasinSpoutCasting;
import com.jesz.createdieselgenerators.content.molds.CastingRecipe;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BasinSpoutCasting.class)
public abstract class BasinSpoutCastingMixin {
    @Inject(method = "fillBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void dgjs$fillBlockWithHeatPriority(
            Level level,
            BlockPos pos,
            SpoutBlockEntity spout,
            FluidStack availableFluid,
            boolean simulate,
            CallbackInfoReturnable<Integer> cir
    ) {
        // Without a basin block entity at pos, the fill reports 0 and nothing is cast.
        if (level.getBlockEntity(pos) instanceof BasinBlockEntity basinBlockEntity) {
            // Matching recipes, those with the highest required heat first
            List<Recipe<RecipeInput>> recipes = level.getRecipeManager().getAllRecipesFor(CDGRecipes.CASTING.getType())
                    .stream()
                    .map(RecipeHolder::value)
                    .filter(r -> (r instanceof CastingRecipe cr && cr.matches(basinBlockEntity, availableFluid) && cr.getFluidIngredients().get(0).amount() <= availableFluid.getAmount()))
                    .sorted((recipe1, recipe2) -> ((CastingRecipe) recipe2).getRequiredHeat().ordinal() - ((CastingRecipe) recipe1).getRequiredHeat().ordinal())
                    .toList();

            if (recipes.isEmpty()) {
                cir.setReturnValue(0);
                return;
            }

            CastingRecipe recipe = (CastingRecipe) recipes.getFirst();
            // simulate is passed through, so a simulated fill gets execute's result for a
            // simulated run.
            cir.setReturnValue(recipe.execute(basinBlockEntity, simulate));
        } else {
            cir.setReturnValue(0);
        }
    }
}
