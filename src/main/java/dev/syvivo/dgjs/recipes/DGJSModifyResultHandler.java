package dev.syvivo.dgjs.recipes;

import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.script.ScriptType;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * Maps recipe ids to modify-result script ids and, after each reload, maps the loaded recipe
 * objects to those ids. RECIPES is keyed by identity and guarded by its own lock. RECIPE_IDS is a
 * concurrent map.
 */
public final class DGJSModifyResultHandler {
	public static final String MODIFY_RESULT_KEY = "kubejs:modify_result";
	private static final Map<ResourceLocation, String> RECIPE_IDS = new ConcurrentHashMap<>();
	private static final Map<Recipe<?>, String> RECIPES = new IdentityHashMap<>();

	private DGJSModifyResultHandler() {
	}

	public static void clearRecipeIds() {
		RECIPE_IDS.clear();

		synchronized (RECIPES) {
			RECIPES.clear();
		}
	}

	public static void registerRecipeId(ResourceLocation id, String modifyResult) {
		RECIPE_IDS.put(id, modifyResult);
	}

	public static void rebuildRecipeIds(Map<ResourceLocation, String> recipeIds) {
		// Replaces the whole table, so ids from an earlier reload do not linger.
		RECIPE_IDS.clear();
		RECIPE_IDS.putAll(recipeIds);
	}

	public static void bindLoadedRecipes(Map<ResourceLocation, RecipeHolder<?>> recipes) {
		synchronized (RECIPES) {
			RECIPES.clear();

			recipes.forEach((id, holder) -> {
				var modifyResult = RECIPE_IDS.get(id);

				if (modifyResult != null && !modifyResult.isBlank()) {
					RECIPES.put(holder.value(), modifyResult);
				}
			});
		}
	}

	/**
	 * Returns original unchanged for empty stacks or for recipes with no script bound. Otherwise
	 * the event is posted on a copy, and the script's returned ItemStack is used if there is one;
	 * if not, the event's item as the script left it (the copy, unless setResult replaced it).
	 */
	public static ItemStack modifyResult(Recipe<?> recipe, RecipeInput input, HolderLookup.Provider registries, ItemStack original) {
		if (original.isEmpty()) {
			return original;
		}

		String modifyResult;

		synchronized (RECIPES) {
			modifyResult = RECIPES.get(recipe);
		}

		if (modifyResult == null || modifyResult.isBlank()) {
			return original;
		}

		var stack = original.copy();
		// The input is presented as a grid of width 1 with one row per slot. For example, a 3-slot
		// input becomes 1 by 3.
		var event = new DGJSModifyCraftingItemKubeEvent(input, 1, input.size(), stack, 0);
		var value = ServerEvents.MODIFY_RECIPE_RESULT.post(ScriptType.SERVER, modifyResult, event).value();
		return value instanceof ItemStack result ? result : event.item;
	}
}
