/*
 * Puts a heat check in front of Create Diesel Generators casting recipe matching. Before matches
 * runs, the recipe, its required heat and the basin's current heat level, read through
 * BasinBlockEntityAccessor, go to DGJSHeatJSCompat.testBasinHeat. A failed test makes matches
 * return false; a passing one lets the original matching run unchanged.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.content.molds.CastingRecipe;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import dev.syvivo.dgjs.compat.heatjs.DGJSHeatJSCompat;

import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CastingRecipe.class)
public abstract class CastingRecipeMixin {
    protected boolean canRequireHeat() {
        return true;
    }

    @Inject(method = "matches(Lcom/simibubi/create/content/processing/basin/BasinBlockEntity;Lnet/neoforged/neoforge/fluids/FluidStack;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void dgjs$requireHeat(BasinBlockEntity basin, FluidStack fluidStack, CallbackInfoReturnable<Boolean> cir) {
        // Casting through Object is needed because the mixin class is unrelated to CastingRecipe
        // at compile time.
        CastingRecipe recipe = (CastingRecipe) (Object) this;
        if (!DGJSHeatJSCompat.testBasinHeat(basin, recipe, recipe.getRequiredHeat(), ((BasinBlockEntityAccessor) basin).dgjs$getHeatLevel())) {
            cir.setReturnValue(false);
        }
    }
}
