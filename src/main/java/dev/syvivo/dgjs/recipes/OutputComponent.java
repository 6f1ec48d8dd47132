/*
 * Converts script values to Create processing outputs and back: wrap accepts any value, and toJson
 * writes the item stack's JSON with a chance field added; TYPE registers one instance under the
 * mod's namespace.
 */
package dev.syvivo.dgjs.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.syvivo.dgjs.KubeJSDieselGenerators;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.recipe.component.ItemStackComponent;

import net.minecraft.resources.ResourceLocation;

/**
 * Recipe component for a Create ProcessingOutput. A plain stack becomes an output with chance 1.
 */
public class OutputComponent implements RecipeComponent<ProcessingOutput> {
	public static final RecipeComponentType<ProcessingOutput> TYPE = new RecipeComponentType<>(
		ResourceLocation.fromNamespaceAndPath(KubeJSDieselGenerators.MOD_ID, "output"),
		new OutputComponent()
	);

	@Override
	public ProcessingOutput wrap(Object from) {
		// An existing ProcessingOutput passes through unchanged; anything else is parsed by the
		// item stack component and given chance 1.0.
		return from instanceof ProcessingOutput output ? output : new ProcessingOutput(ItemStackComponent.ITEM_STACK.instance().wrap(from), 1.0f);
	}

	@Override
	public JsonElement toJson(ProcessingOutput value) {
		JsonObject json = ItemStackComponent.ITEM_STACK.instance().toJson(value.getStack()).getAsJsonObject();
		// The chance is added to the stack's own JSON object, so the stack fields and the chance
		// sit together in one object.
		json.addProperty("chance", value.getChance());
		return json;
	}
}
