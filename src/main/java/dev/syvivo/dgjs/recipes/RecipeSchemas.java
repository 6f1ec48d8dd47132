/*
 * These are KubeJS recipe schemas for casting, which takes fluid ingredients, and molding, which
 * takes item ingredients. Both write results, a mold string, ingredients and a heat requirement
 * that defaults to NONE. Heat can be set with heated or superheated, or with heatLevel, which
 * passes a name through the HeatJS compat normalizer.
 */
package dev.syvivo.dgjs.recipes;

import com.simibubi.create.content.processing.recipe.HeatCondition;

import dev.syvivo.dgjs.compat.heatjs.DGJSHeatJSCompat;
import dev.latvian.mods.kubejs.create.recipe.CreateRecipeComponents;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.IngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.ItemStackComponent;
import dev.latvian.mods.kubejs.recipe.component.StringComponent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.function.RecipeFunctionInstance;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public interface RecipeSchemas {
	/**
	 * Both ingredient keys use the JSON name "ingredients"; which element type it holds depends on
	 * the schema using it.
	 */
	RecipeKey<List<Ingredient>> INPUTS = IngredientComponent.INGREDIENT.instance().asList().key("ingredients", ComponentRole.INPUT);
	RecipeKey<List<SizedFluidIngredient>> FLUID_INGREDIENTS = CreateRecipeComponents.SIZED_FLUID_INGREDIENT.instance().asList().key("ingredients", ComponentRole.INPUT);
	RecipeKey<String> MOLD = StringComponent.STRING.key("mold", ComponentRole.INPUT);
	RecipeKey<List<ItemStack>> OUTPUT = ItemStackComponent.ITEM_STACK.instance().asList().key("results", ComponentRole.OUTPUT);
	RecipeKey<HeatCondition> HEAT = CreateRecipeComponents.HEAT_CONDITION.instance().key("heat_requirement", ComponentRole.INPUT).optional(HeatCondition.NONE).exclude();

	RecipeFunctionInstance HEAT_LEVEL = new RecipeFunctionInstance("heatLevel", List.of(StringComponent.STRING.instance()), (cx, args) -> {
		// A missing or null argument sends null to the normalizer, and non-string arguments are
		// turned into text first.
		var heatLevelName = !args.isEmpty() && args.getFirst() != null ? String.valueOf(args.getFirst()) : null;
		// The key is set by its name, which must stay equal to the name given to HEAT.
		cx.recipe().set(cx.cx(), "heat_requirement", DGJSHeatJSCompat.normalizeHeatRequirement(heatLevelName));
	});

	/**
	 * The key order sets the positional arguments scripts pass: results, mold, ingredients, and
	 * then the optional heat.
	 */
	RecipeSchema CASTING = new RecipeSchema(OUTPUT, MOLD, FLUID_INGREDIENTS, HEAT)
		.setOpFunction("heated", HEAT, HeatCondition.HEATED)
		.setOpFunction("superheated", HEAT, HeatCondition.SUPERHEATED)
		.setOpFunction("superHeated", HEAT, HeatCondition.SUPERHEATED)
		.function(HEAT_LEVEL);

	RecipeSchema MOLDING = new RecipeSchema(OUTPUT, MOLD, INPUTS, HEAT)
		.setOpFunction("heated", HEAT, HeatCondition.HEATED)
		.setOpFunction("superheated", HEAT, HeatCondition.SUPERHEATED)
		.setOpFunction("superHeated", HEAT, HeatCondition.SUPERHEATED)
		.function(HEAT_LEVEL);
}
