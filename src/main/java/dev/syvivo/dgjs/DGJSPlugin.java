/*
 * Connects Create Diesel Generators to KubeJS. It registers a script event group, item builder
 * types for hammers and wire cutters, script bindings, two recipe schemas, a heat_level schema
 * function, an output recipe component and type descriptions for Create's data components. During
 * data generation, one fuel event object is posted under both fuel event names and then writes its
 * files. calculateOilChunks is a static entry point that asks scripts for a chunk's oil amount.
 * The heat_level function relies on the HeatJS compat class to turn a heat name into a condition
 * name.
 */
package dev.syvivo.dgjs;

import com.jesz.createdieselgenerators.CreateDieselGenerators;
import com.jesz.createdieselgenerators.world.OilChunksSavedData;
import com.simibubi.create.AllDataComponents;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.syvivo.dgjs.compat.heatjs.DGJSHeatJSCompat;
import dev.syvivo.dgjs.fuel.FuelTypeEventJS;
import dev.syvivo.dgjs.item.CutterItemBuilder;
import dev.syvivo.dgjs.item.HammerItemBuilder;
import dev.syvivo.dgjs.oil.GetChunkOilAmountEventJS;
import dev.syvivo.dgjs.recipes.OutputComponent;
import dev.syvivo.dgjs.recipes.RecipeSchemas;
import dev.syvivo.dgjs.wrapper.GeneratorsCreateOutput;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.component.StringComponent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.recipe.schema.function.CustomRecipeSchemaFunctionRegistry;
import dev.latvian.mods.kubejs.recipe.schema.function.ResolvedRecipeSchemaFunction;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;
import dev.latvian.mods.kubejs.script.DataComponentTypeInfoRegistry;
import dev.latvian.mods.rhino.type.TypeInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;

public class DGJSPlugin implements KubeJSPlugin {
	public static final ResourceLocation HEAT_LEVEL_SCHEMA_FUNCTION_ID = CreateDieselGenerators.rl("heat_level");
	/**
	 * Every handler below belongs to this group, so registering the group in registerEvents is
	 * what makes those handlers reachable from scripts.
	 */
	public static EventGroup GROUP = EventGroup.of("CDGKJSEvents");
	public static EventHandler FUEL_TYPES = GROUP.server("fuelTypes", () -> FuelTypeEventJS.class);
	/**
	 * Shares FuelTypeEventJS with fuelTypes. generateData posts one instance to both names, so
	 * listeners on either name add to the same fuel data.
	 */
	public static EventHandler FUEL_TYPE = GROUP.server("fuel_type", () -> FuelTypeEventJS.class);
	/**
	 * hasResult lets a listener return a value, which calculateOilChunks reads through
	 * post(...).value().
	 */
	public static EventHandler OIL_AMOUNT = GROUP
		.server("oilAmount", () -> GetChunkOilAmountEventJS.class)
		.hasResult();

	@Override
	public void registerEvents(EventGroupRegistry registry) {
		registry.register(GROUP);
	}

	@Override
	public void generateData(KubeDataGenerator generator) {
		// The event is posted to fuelTypes first, then fuel_type, and files are written only after
		// both have run, so entries from both names end up in the same output.
		FuelTypeEventJS event = new FuelTypeEventJS();
		FUEL_TYPES.post(event);
		FUEL_TYPE.post(event);
		event.writeFiles();
	}

	/**
	 * Returns -1 without building the event when no script listens, and also when the listener
	 * result is missing or not a Number. A Number result is truncated by intValue, so 12.7 gives
	 * 12.
	 */
	public static int calculateOilChunks(ServerLevel level, ChunkPos chunk, long seed) {
		if (!OIL_AMOUNT.hasListeners()) {
			return -1;
		}

		List<Holder<Biome>> biomes = OilChunksSavedData.getBiomesInChunk(level, chunk);
		GetChunkOilAmountEventJS event = new GetChunkOilAmountEventJS();
		event.chunkPos = chunk;
		event.seed = seed;
		event.dimension = level.dimension().location().toString();
		event.biomes = new String[biomes.size()];
		for (int i = 0; i < event.biomes.length; i++) {
			// A biome holder with no registry key contributes an empty string, which keeps the
			// array the same length and order as the list from getBiomesInChunk.
			event.biomes[i] = biomes.get(i).unwrapKey().map(key -> key.location().toString()).orElse("");
		}

		Object result = OIL_AMOUNT.post(event).value();
		return result instanceof Number number ? number.intValue() : -1;
	}

	@Override
	public void registerBuilderTypes(BuilderTypeRegistry registry) {
		// Both builder types go into the item registry, each keyed through
		// CreateDieselGenerators.rl and built by its class's constructor.
		registry.of(Registries.ITEM, callback -> {
			callback.add(CreateDieselGenerators.rl("hammer"), HammerItemBuilder.class, HammerItemBuilder::new);
			callback.add(CreateDieselGenerators.rl("wire_cutters"), CutterItemBuilder.class, CutterItemBuilder::new);
		});
	}

	@Override
	public void registerBindings(BindingRegistry registry) {
		registry.add("Output", GeneratorsCreateOutput.class);
		registry.add("DgjsProcessingOutput", ProcessingOutput.class);
	}

	@Override
	public void registerRecipeSchemas(RecipeSchemaRegistry registry) {
		registry.register(
			ResourceLocation.fromNamespaceAndPath("createdieselgenerators", "compression_molding"),
			RecipeSchemas.MOLDING
		);
		registry.register(
			ResourceLocation.fromNamespaceAndPath("createdieselgenerators", "casting"),
			RecipeSchemas.CASTING
		);
	}

	@Override
	public void registerCustomRecipeSchemaFunctions(CustomRecipeSchemaFunctionRegistry registry) {
		registry.register(HEAT_LEVEL_SCHEMA_FUNCTION_ID, HeatLevelSchemaFunction.INSTANCE);
	}

	@Override
	public void registerRecipeComponents(RecipeComponentTypeRegistry registry) {
		registry.register(OutputComponent.TYPE);
	}

	@Override
	public void registerDataComponentTypeDescriptions(DataComponentTypeInfoRegistry registry) {
		try {
			// Scans Create's AllDataComponents by reflection. A field counts only if it is
			// declared as DataComponentType, is public and static, and has a generic type
			// argument; that first argument becomes the value type scripts see.
			for (Field field : AllDataComponents.class.getDeclaredFields()) {
				if (field.getType() == DataComponentType.class && Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()) && field.getGenericType() instanceof ParameterizedType t) {
					// The field is static, so get takes null as its instance.
					var key = (DataComponentType<?>) field.get(null);
					var typeInfo = TypeInfo.of(t.getActualTypeArguments()[0]);
					registry.register(key, typeInfo);
				}
			}
		} catch (Exception ex) {
			// A reflective failure ends the scan at that field. Entries registered before it stay,
			// later fields are skipped, and the trace is printed instead of rethrown.
			ex.printStackTrace();
		}
	}

	/**
	 * Implements the heat_level recipe function. It takes one string argument and writes the
	 * resolved condition name into the recipe's heat_requirement key; one shared instance is
	 * registered.
	 */
	private static final class HeatLevelSchemaFunction implements ResolvedRecipeSchemaFunction {
		private static final HeatLevelSchemaFunction INSTANCE = new HeatLevelSchemaFunction();

		@Override
		public List<RecipeComponent<?>> arguments() {
			return List.of(StringComponent.STRING.instance());
		}

		@Override
		public void execute(RecipeScriptContext cx, List<Object> args) {
			// A missing or null first argument becomes null, which normalizeHeatRequirement
			// rejects; any other value is turned into text with String.valueOf.
			String heatLevelName = args.isEmpty() || args.getFirst() == null ? null : String.valueOf(args.getFirst());
			// Stores the normalized lowercase condition name. The call throws
			// IllegalArgumentException when HeatJS is absent or the level is missing or unknown, and that
			// error reaches the script.
			cx.recipe().set(cx.cx(), "heat_requirement", DGJSHeatJSCompat.normalizeHeatRequirement(heatLevelName));
		}
	}
}
