/*
 * The JEI wire-cutting layout is replaced. The recipe's first ingredient and all its rollable
 * results are handed to DGJSToolRecipeOutputs.setRecipe, and the original setRecipe is cancelled
 * so it adds no slots of its own.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.compat.jei.WireCuttingCategory;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttingRecipe;

import dev.syvivo.dgjs.compat.jei.DGJSToolRecipeOutputs;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WireCuttingCategory.class)
public abstract class WireCuttingCategoryOutputsMixin {
	@Inject(method = "setRecipe", at = @At("HEAD"), remap = false, cancellable = true)
	private void dgjs$showAllOutputs(IRecipeLayoutBuilder builder, WireCuttingRecipe recipe, IFocusGroup focuses, CallbackInfo ci) {
		// getFirst throws NoSuchElementException if the recipe has no ingredients.
		DGJSToolRecipeOutputs.setRecipe(builder, recipe.getIngredients().getFirst(), recipe.getRollableResults());
		ci.cancel();
	}
}
