/*
 * Replaces the JEI layout of Create Diesel Generators' hammering category with
 * DGJSToolRecipeOutputs.setRecipe. Every rollable result of a hammer recipe gets its own output
 * slot with a chance tooltip. The injection cancels setRecipe at its head, so the category's own
 * layout never runs.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.compat.jei.HammeringCategory;
import com.jesz.createdieselgenerators.content.tools.hammer.HammerRecipe;

import dev.syvivo.dgjs.compat.jei.DGJSToolRecipeOutputs;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HammeringCategory.class)
public abstract class HammeringCategoryOutputsMixin {
    @Inject(method = "setRecipe", at = @At("HEAD"), cancellable = true, remap = false)
    private void dgjs$showAllOutputs(IRecipeLayoutBuilder builder, HammerRecipe recipe, IFocusGroup focuses, CallbackInfo ci) {
        // Only the first ingredient is shown; List.getFirst throws if the recipe has no
        // ingredients.
        DGJSToolRecipeOutputs.setRecipe(builder, recipe.getIngredients().getFirst(), recipe.getRollableResults());
        ci.cancel();
    }
}
