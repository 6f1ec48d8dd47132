/*
 * getMaxOutputCount on hammering and wire-cutting recipes is made to return Integer.MAX_VALUE
 * before the original body runs. This way no check against that count rejects a recipe for having
 * too many results.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.content.tools.hammer.HammerRecipe;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttingRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({HammerRecipe.class, WireCuttingRecipe.class})
public abstract class ToolRecipeOutputLimitMixin {
	// remap is off because the target method belongs to the mod's own classes.
	@Inject(method = "getMaxOutputCount", at = @At("HEAD"), remap = false, cancellable = true)
	private void dgjs$allowMultipleItemOutputs(CallbackInfoReturnable<Integer> cir) {
		cir.setReturnValue(Integer.MAX_VALUE);
	}
}
