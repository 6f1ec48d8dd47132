/*
 * Makes basin casting recipes respect a heat requirement. The mixin turns on heat support for
 * CastingRecipe. At the start of matches, it tests the block below the basin against the recipe's
 * required heat and rejects the match if the test fails. If the test passes, the original matching
 * logic runs as before.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.content.molds.CastingRecipe;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.syvivo.dgjs.heat.DGJSHeatJSCompat;

import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CastingRecipe.class, remap = false)
public abstract class CastingRecipeHeatJSMixin extends ProcessingRecipe {

    protected CastingRecipeHeatJSMixin() {
        // This constructor only satisfies the superclass constructor so that the abstract mixin
        // compiles.
        super(null, null);
    }

    @Override
    protected boolean canRequireHeat() {
        // Returning true lets ProcessingRecipe accept a required heat level on casting recipes,
        // which getRequiredHeat then reports to the heat test.
        return true;
    }

    @Inject(
            method = "matches(Lcom/simibubi/create/content/processing/basin/BasinBlockEntity;Lnet/neoforged/neoforge/fluids/FluidStack;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void dgjs$checkHeat(BasinBlockEntity basin, FluidStack fluidStack,
                                CallbackInfoReturnable<Boolean> cir) {
        // Only the single block below the basin is tested as the heat source, and the fallback
        // heat is always NONE.
        if (!DGJSHeatJSCompat.testHeat(
                basin.getLevel(), DGJSHeatJSCompat.single(basin.getBlockPos().below()),
                this, getRequiredHeat(), BlazeBurnerBlock.HeatLevel.NONE)) {
            // Setting a return value cancels matches with false; on success nothing is set and the
            // original method continues.
            cir.setReturnValue(false);
        }
    }
}
