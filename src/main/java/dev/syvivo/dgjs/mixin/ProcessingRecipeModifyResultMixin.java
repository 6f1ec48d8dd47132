/*
 * Passes the result of every Create processing recipe's assemble through
 * DGJSModifyResultHandler.modifyResult, with the recipe, its input and the registries. Whatever
 * the handler returns becomes the result. The injection runs at return, so the original stack is
 * computed first and passed in as the value to change.
 */
package dev.syvivo.dgjs.mixin;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.syvivo.dgjs.recipes.DGJSModifyResultHandler;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ProcessingRecipe.class, remap = false)
public abstract class ProcessingRecipeModifyResultMixin {
    @Inject(method = "assemble", at = @At("RETURN"), cancellable = true)
    private void dgjs$modifyResult(RecipeInput input, HolderLookup.Provider registries, CallbackInfoReturnable<ItemStack> cir) {
        // Casting through Object is needed because the mixin class is unrelated to
        // ProcessingRecipe at compile time.
        cir.setReturnValue(DGJSModifyResultHandler.modifyResult((Recipe<?>) (Object) this, input, registries, cir.getReturnValue()));
    }
}
