package dev.syvivo.dgjs;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.item.ItemBuilder;
import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.plugin.builtin.event.StartupEvents;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.syvivo.dgjs.fuel.FuelTypeEventJS;

import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Scripts for the stand-in host, written as a KubeJS script would be: they reach events through
 * the names scripts see.
 */
public class ExampleScripts {
	/** Fuel types through both event names, and a hammer and wire cutters. */
	public static class Startup implements Runnable {
		@Override
		public void run() {
			var events = EventGroupRegistry.GROUPS.get("CDGKJSEvents");
			events.get("fuelTypes").<FuelTypeEventJS>listen(event -> {
				event.add("diesel", "minecraft:lava").normal(64, 2048, 0.05f).modular(96, 4096, 0.1f).huge(128, 8192, 0.2f).burnerStrength(1.5f);
				event.add("mymod:biodiesel", "minecraft:water").normal(32, 1024, 0.02f);
				return null;
			});
			events.get("fuel_type").<FuelTypeEventJS>listen(event -> {
				event.add("kubejs:diesel", "minecraft:lava").normal(70, 2000, 0.05f).soundPitch(0.8f);
				event.add("nothing", "minecraft:water");
				return null;
			});
			StartupEvents.REGISTRY.<dev.latvian.mods.kubejs.registry.RegistryKubeEvent<?>>listen("item", event -> {
				((ItemBuilder) event.create("iron_hammer", "createdieselgenerators:hammer")).maxDamage(250);
				((ItemBuilder) event.create("wire_cutters", "createdieselgenerators:wire_cutters")).maxDamage(120);
				return null;
			});
		}
	}

	/** A casting and a compression molding recipe that need heat. */
	public static class Server implements Runnable {
		@Override
		public void run() {
			ServerEvents.RECIPES.<RecipesKubeEvent>listen(event -> {
				event.recipe("createdieselgenerators:casting", "minecraft:lava_bucket", "bucket", new FluidStack(Fluids.LAVA, 1000)).call("heated");
				event.recipe("createdieselgenerators:compression_molding", "minecraft:bucket", "bucket", "minecraft:lava_bucket").call("superheated");
				return null;
			});
		}
	}
}
