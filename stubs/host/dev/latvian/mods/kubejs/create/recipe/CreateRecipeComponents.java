// Stand-in for KubeJS Create's CreateRecipeComponents: heat conditions and sized fluid ingredients.
package dev.latvian.mods.kubejs.create.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class CreateRecipeComponents {
    public static final RecipeComponentType<HeatCondition> HEAT_CONDITION = new RecipeComponentType<>(ResourceLocation.fromNamespaceAndPath("create", "heat_condition"), new RecipeComponent<>() {
        public HeatCondition wrap(Object from) {
            return from instanceof HeatCondition condition ? condition : HeatCondition.deserialize(String.valueOf(from));
        }

        public JsonElement toJson(HeatCondition value) {
            return new JsonPrimitive(value.serialize());
        }
    });

    public static final RecipeComponentType<SizedFluidIngredient> SIZED_FLUID_INGREDIENT = new RecipeComponentType<>(ResourceLocation.fromNamespaceAndPath("create", "sized_fluid_ingredient"), new RecipeComponent<>() {
        public SizedFluidIngredient wrap(Object from) {
            return from instanceof FluidStack stack ? new SizedFluidIngredient(stack.getFluid(), stack.getAmount()) : (SizedFluidIngredient) from;
        }

        public JsonElement toJson(SizedFluidIngredient value) {
            JsonObject json = new JsonObject();
            json.addProperty("fluid", BuiltInRegistries.FLUID.getKey(value.fluid()).toString());
            json.addProperty("amount", value.amount());
            return json;
        }
    });
}
