/*
 * Launches the game once with no scripts and checks the registrations the mod and its plugin make:
 * the mod instance, the mixin on ProcessingOutput, the plugin, the event names, the item builder
 * types, the Output and DgjsProcessingOutput bindings, the casting and compression molding
 * schemas, the heat level schema function, the output component type and a data component type
 * info. Each assertion reads a shared KubeJS or mod registry, so a hook that did not run shows up
 * as a missing or wrong entry.
 */
package dev.syvivo.dgjs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllDataComponents;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.recipe.schema.function.CustomRecipeSchemaFunctionRegistry;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;
import dev.latvian.mods.kubejs.script.DataComponentTypeInfoRegistry;
import dev.syvivo.dgjs.recipes.OutputComponent;
import dev.syvivo.dgjs.wrapper.GeneratorsCreateOutput;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.launch.Launcher;

class StartTest {
	@Test
	void startConstructsTheModAppliesTheMixinsAndRunsEveryPluginHook() throws Exception {
		Launcher.Game game = Launcher.start();

		assertInstanceOf(KubeJSDieselGenerators.class, game.mods().getFirst());
		// A ProcessingOutput built directly gets the interface only through the mixin.
		assertInstanceOf(GeneratorsCreateOutput.class, new ProcessingOutput(new ItemStack(Items.BUCKET), 1));
		assertInstanceOf(DGJSPlugin.class, game.plugins().getFirst());
		// Exactly these three handler names, both fuel event spellings included.
		assertEquals(Set.of("fuelTypes", "fuel_type", "oilAmount"), EventGroupRegistry.GROUPS.get("CDGKJSEvents").handlers.keySet());
		// Exactly the two item builder types and nothing more.
		assertEquals(Set.of(rl("createdieselgenerators:hammer"), rl("createdieselgenerators:wire_cutters")), BuilderTypeRegistry.TYPES.get(Registries.ITEM).keySet());
		assertEquals(GeneratorsCreateOutput.class, BindingRegistry.BINDINGS.get("Output"));
		assertEquals(ProcessingOutput.class, BindingRegistry.BINDINGS.get("DgjsProcessingOutput"));
		assertTrue(RecipeSchemaRegistry.SCHEMAS.keySet().containsAll(List.of(rl("createdieselgenerators:casting"), rl("createdieselgenerators:compression_molding"))));
		assertTrue(CustomRecipeSchemaFunctionRegistry.FUNCTIONS.containsKey(DGJSPlugin.HEAT_LEVEL_SCHEMA_FUNCTION_ID));
		assertEquals(OutputComponent.TYPE, RecipeComponentTypeRegistry.TYPES.get(rl("dg_js:output")));
		assertEquals(Integer.class, DataComponentTypeInfoRegistry.TYPES.get(AllDataComponents.BACKTANK_AIR).type());
	}

	private static ResourceLocation rl(String id) {
		return ResourceLocation.parse(id);
	}
}
