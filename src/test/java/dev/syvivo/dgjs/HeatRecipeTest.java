/*
 * Checks that heat set by script functions on casting and compression molding recipes reaches both
 * the recipe JSON and the loaded game recipe, with and without HeatJS installed. The Recipes
 * script builds ten recipes, storing its event in seen and each function error in errors. The
 * first test launches it and compares, per recipe in creation order, the game recipe's required
 * heat with the JSON heat_requirement. The second test registers its own schema that uses the
 * heatLevel function directly. The static block runs before either test, so HeatJS already knows
 * the SUPERHEATED and GLOWING levels.
 */
package dev.syvivo.dgjs;

import static java.util.Collections.nCopies;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.recipe.schema.function.CustomRecipeSchemaFunctionRegistry;
import dev.syvivo.dgjs.recipes.RecipeSchemas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import standin.launch.Launcher;

@Tag("heat")
class HeatRecipeTest {
	/**
	 * True when the HeatJS mod is loaded; the expected heat levels and error messages differ on
	 * it.
	 */
	static final boolean HEATJS = ModList.get().isLoaded("create_heat_js");
	/**
	 * Messages of the IllegalArgumentExceptions caught while calling heat functions, in call
	 * order.
	 */
	static final List<String> errors = new ArrayList<>();
	/**
	 * The recipes event from the script run, read by the test for recipe ids and JSON.
	 */
	static RecipesKubeEvent seen;

	static { // a HeatJS config's levels, when installed
		try {
			if (HEATJS) {
				// Registers through reflection a SUPERHEATED level tied to Create's SUPERHEATED
				// condition and a GLOWING level with no condition; the remaining constructor
				// arguments are left empty or zero.
				Class<?> m = Class.forName("com.xiaohunao.create_heat_js.common.HeatManager"), d = Class.forName("com.xiaohunao.create_heat_js.common.HeatData");
				for (Object c : new Object[] {HeatCondition.SUPERHEATED, null}) {
					m.getMethod("register", d).invoke(m.getMethod("getInstance").invoke(null), d.getConstructors()[0].newInstance(c == null ? "GLOWING" : "SUPERHEATED", c, null, 0, null, null, null, null));
				}
			}
		} catch (Exception e) {
			// A reflection failure fails class initialisation, so no test runs with only part of
			// the levels.
			throw new IllegalStateException(e);
		}
	}

	/** Server script: a casting and a compression molding recipe with each heat function. */
	public static class Recipes implements Runnable {
		public void run() {
			ServerEvents.RECIPES.<RecipesKubeEvent>listen(e -> {
				seen = e;
				for (Object in : List.of(new SizedFluidIngredient(Fluids.LAVA, 250), "minecraft:bucket")) {
					// An empty spec calls nothing; the others split on spaces into a function name
					// and its arguments, so heatLevel superheated calls heatLevel with
					// [superheated]. Two inputs times five specs give ten recipes.
					for (String f : new String[] {"", "heated", "superHeated", "heatLevel superheated", "heatLevel nonsense"}) {
						// The recipe is created before the call, so a call that throws still
						// leaves a recipe, one with no heat.
						var r = e.recipe("createdieselgenerators:" + (in instanceof String ? "compression_molding" : "casting"), List.of("2x minecraft:water_bucket", "minecraft:lava_bucket"), "ingot", List.of(in));
						try {
							var a = f.split(" ");
							if (!f.isEmpty()) r.call(a[0], Arrays.copyOfRange(a, 1, a.length));
						} catch (IllegalArgumentException x) {
							errors.add(x.getMessage());
							System.out.println("[Script] " + f + ": " + x);
						}
					}
				}
				return null;
			});
		}
	}

	@Test
	void castingAndMoldingRecipesCarryTheirHeatIntoTheGame() throws Exception {
		var recipes = Launcher.start(Recipes.class.getName()).server().getRecipeManager();
		var heats = new ArrayList<String>();
		seen.recipes.forEach((id, r) -> heats.add(((ProcessingRecipe<?, ?>) recipes.byKey(id).value()).getRequiredHeat() + " " + r.toJson().get("heat_requirement")));
		// heatLevel superheated resolves only through the registered HeatJS level; without HeatJS
		// the call throws and the recipe keeps no heat.
		var level = HEATJS ? "SUPERHEATED \"superheated\"" : "NONE null";
		var each = List.of("NONE null", "HEATED \"heated\"", "SUPERHEATED \"superheated\"", level, "NONE null");
		assertEquals(List.of(each, each), List.of(heats.subList(0, 5), heats.subList(5, 10)));
		assertEquals("{\"type\":\"createdieselgenerators:casting\",\"results\":[{\"id\":\"minecraft:water_bucket\",\"count\":2},{\"id\":\"minecraft:lava_bucket\",\"count\":1}],\"mold\":\"ingot\",\"ingredients\":[{\"fluid\":\"minecraft:lava\",\"amount\":250}],\"heat_requirement\":\"heated\"}", seen.toJson().get(ResourceLocation.parse("kubejs:kjs/casting_1")).toString());
		// Without HeatJS both heatLevel specs fail for each of the two inputs, giving four errors;
		// with it only nonsense fails, once per input.
		assertEquals(HEATJS ? nCopies(2, "Unknown HeatJS heat level: nonsense") : nCopies(4, "HeatJS is not loaded"), errors);
	}

	@Test
	void heatLevelInAScriptWrittenSchema() throws Exception {
		Launcher.start();
		new RecipeSchemaRegistry().register(ResourceLocation.parse("kubejs:heated"), new RecipeSchema(RecipeSchemas.OUTPUT, RecipeSchemas.MOLD, RecipeSchemas.INPUTS, RecipeSchemas.HEAT)
			.function("heatLevel", CustomRecipeSchemaFunctionRegistry.FUNCTIONS.get(DGJSPlugin.HEAT_LEVEL_SCHEMA_FUNCTION_ID)));
		Function<String, String> heat = n -> new RecipesKubeEvent().recipe("kubejs:heated", "minecraft:bucket", "ingot", "minecraft:bucket").call("heatLevel", n).toJson().get("heat_requirement").getAsString();
		var error = assertThrows(IllegalArgumentException.class, () -> heat.apply("nonsense"));
		if (!HEATJS) {
			assertEquals("HeatJS is not loaded", error.getMessage());
			return;
		}
		assertEquals("Unknown HeatJS heat level: nonsense", error.getMessage());
		// GLOWING has no Create condition, so its lowercase name resolves to none.
		assertEquals(List.of("superheated", "none"), List.of(heat.apply("superheated"), heat.apply("glowing")));
	}
}
