// Stand-in for Create's ProcessingRecipeParams: what a processing recipe's JSON holds.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class ProcessingRecipeParams {
    public final List<Ingredient> ingredients = new ArrayList<>();
    public final List<SizedFluidIngredient> fluidIngredients = new ArrayList<>();
    public final List<ProcessingOutput> results = new ArrayList<>();
    public HeatCondition requiredHeat = HeatCondition.NONE;

    public ProcessingRecipeParams(JsonObject json) {
        for (JsonElement element : json.getAsJsonArray("ingredients")) {
            JsonObject ingredient = element.getAsJsonObject();
            if (ingredient.has("fluid")) {
                fluidIngredients.add(new SizedFluidIngredient(BuiltInRegistries.FLUID.get(id(ingredient, "fluid")), ingredient.get("amount").getAsInt()));
            } else {
                // Only a single item id is read; tags and other ingredient forms that Create's
                // recipes accept are not.
                ingredients.add(Ingredient.of(BuiltInRegistries.ITEM.get(id(ingredient, "item"))));
            }
        }
        for (JsonElement element : json.getAsJsonArray("results")) {
            JsonObject result = element.getAsJsonObject();
            int count = result.has("count") ? result.get("count").getAsInt() : 1;
            float chance = result.has("chance") ? result.get("chance").getAsFloat() : 1;
            results.add(new ProcessingOutput(new ItemStack(BuiltInRegistries.ITEM.get(id(result, "id")), count), chance));
        }
        if (json.has("heat_requirement")) {
            requiredHeat = HeatCondition.deserialize(json.get("heat_requirement").getAsString());
        }
    }

    private static ResourceLocation id(JsonObject json, String key) {
        return ResourceLocation.parse(json.get(key).getAsString());
    }
}
