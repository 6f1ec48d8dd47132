/*
 * After the recipe manager has applied all recipe JSON, this collects each recipe id whose JSON
 * object has the modify-result key with a non-blank string. It replaces the handler's id table
 * with that set, then binds the recipe objects now in byName to their strings. Binding looks ids
 * up in the freshly rebuilt table, so the two calls must stay in this order.
 */
package dev.syvivo.dgjs.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.syvivo.dgjs.recipes.DGJSModifyResultHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecipeManager.class)
public abstract class RecipeManagerModifyResultMixin {
	@Shadow
	private Map<ResourceLocation, RecipeHolder<?>> byName;

	/**
	 * TAIL is needed because byName is only filled in by the body of apply.
	 */
	@Inject(method = "apply", at = @At("TAIL"))
	private void dgjs$bindModifyResultRecipes(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler, CallbackInfo ci) {
		Map<ResourceLocation, String> modifyResults = new HashMap<>();

		jsons.forEach((id, json) -> {
			// JSON elements that are not objects cannot carry the key and are skipped.
			if (json instanceof JsonObject object && object.has(DGJSModifyResultHandler.MODIFY_RESULT_KEY)) {
				var modifyResult = object.get(DGJSModifyResultHandler.MODIFY_RESULT_KEY).getAsString();

				// Blank strings are dropped here, so they never reach the id table.
				if (!modifyResult.isBlank()) {
					modifyResults.put(id, modifyResult);
				}
			}
		});

		DGJSModifyResultHandler.rebuildRecipeIds(modifyResults);
		DGJSModifyResultHandler.bindLoadedRecipes(byName);
	}
}
