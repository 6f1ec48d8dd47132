// Stand-in for Create: Diesel Generators' recipe types, each registered with the serializer that reads its JSON.
package com.jesz.createdieselgenerators;

import com.google.gson.JsonObject;
import com.jesz.createdieselgenerators.content.molds.CastingRecipe;
import com.jesz.createdieselgenerators.content.molds.CompressionMoldingRecipe;
import com.jesz.createdieselgenerators.content.tools.hammer.HammerRecipe;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public enum CDGRecipes implements IRecipeTypeInfo {
    HAMMERING((type, json) -> new HammerRecipe(type, new ProcessingRecipeParams(json))),
    WIRE_CUTTING((type, json) -> new WireCuttingRecipe(type, new ProcessingRecipeParams(json))),
    CASTING((type, json) -> new CastingRecipe(type, new ProcessingRecipeParams(json), json.get("mold").getAsString())),
    COMPRESSION_MOLDING((type, json) -> new CompressionMoldingRecipe(type, new ProcessingRecipeParams(json)));

    private final RecipeType<?> type;

    CDGRecipes(BiFunction<IRecipeTypeInfo, JsonObject, Recipe<?>> factory) {
        String name = name().toLowerCase();
        this.type = new RecipeType<>(CreateDieselGenerators.ID + ":" + name);
        // Each serializer here is a plain function of the recipe JSON, while Minecraft's
        // RecipeSerializer instead supplies a map codec and a network stream codec.
        BuiltInRegistries.RECIPE_SERIALIZER.register(CreateDieselGenerators.rl(name), json -> factory.apply(this, json));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RecipeType<?>> T getType() {
        return (T) type;
    }
}
