/*
 * A KubeJS event in which scripts declare Create Diesel Generators fuel types by id and fluid,
 * then set engine values, sound pitch and burner multiplier on the returned builder. writeFiles
 * serialises every declared type to pretty-printed JSON under KubeJSPaths.DATA, at
 * namespace/createdieselgenerators/fuel_type/path.json. loadGeneratedFuelTypes walks that folder
 * and rebuilds builders from files in that layout. Builders also render their values as a bucket
 * stack and as info lines, formatting numbers through DGJSJEIPlugin.value.
 */
package dev.syvivo.dgjs.fuel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.latvian.mods.kubejs.KubeJSPaths;
import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.syvivo.dgjs.compat.jei.DGJSJEIPlugin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

public class FuelTypeEventJS implements KubeEvent {
    /**
     * Pretty printing makes the written files multi-line and indented.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Insertion-ordered, so files are written in the order scripts added them; adding an id again
     * replaces its builder but keeps the earlier position.
     */
    private final Map<ResourceLocation, FuelTypeBuilderJS> fuelTypes = new LinkedHashMap<>();

    /**
     * The fluid string is stored unchecked; it is only parsed later, by getDisplayStack.
     */
    public FuelTypeBuilderJS add(String id, String fluid) {
        ResourceLocation resourceLocation = parseId(id);
        FuelTypeBuilderJS builder = new FuelTypeBuilderJS(resourceLocation, fluid);
        fuelTypes.put(resourceLocation, builder);
        return builder;
    }

    /**
     * An id without a colon gets the "kubejs" namespace ("biodiesel" becomes kubejs:biodiesel);
     * one with a colon is parsed as is, and malformed ids throw.
     */
    private static ResourceLocation parseId(String id) {
        return id.indexOf(':') == -1
                ? ResourceLocation.fromNamespaceAndPath("kubejs", id)
                : ResourceLocation.parse(id);
    }

    /**
     * Creates missing folders and overwrites existing files; the first IOException aborts the
     * remaining writes by throwing an unchecked exception.
     */
    public void writeFiles() {
        fuelTypes.forEach((id, builder) -> {
            // For kubejs:biodiesel this resolves to
            // kubejs/createdieselgenerators/fuel_type/biodiesel.json inside the data folder.
            Path file = KubeJSPaths.DATA
                    .resolve(id.getNamespace())
                    .resolve("createdieselgenerators")
                    .resolve("fuel_type")
                    .resolve(id.getPath() + ".json");

            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(builder.toJson()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new RuntimeException("Failed to write Create Diesel Generators fuel type '" + id + "' to " + file, e);
            }
        });
    }

    /**
     * Reads back the files writeFiles wrote, keyed by fuel type id, in path order. Without a data
     * folder the map is empty.
     */
    public static Map<String, FuelTypeBuilderJS> loadGeneratedFuelTypes() {
        Map<String, FuelTypeBuilderJS> types = new LinkedHashMap<>();
        if (!Files.isDirectory(KubeJSPaths.DATA)) {
            return types;
        }

        // The walk reaches every depth; sorting the paths gives a fixed iteration order.
        try (Stream<Path> files = Files.walk(KubeJSPaths.DATA)) {
            for (Path file : files.sorted().toList()) {
                Path relative = KubeJSPaths.DATA.relativize(file);
                // Only a file exactly four names deep, under createdieselgenerators/fuel_type and
                // ending in .json, is read; anything else under the data folder is skipped.
                if (relative.getNameCount() != 4 || !relative.getName(1).toString().equals("createdieselgenerators")
                        || !relative.getName(2).toString().equals("fuel_type") || !relative.toString().endsWith(".json")) {
                    continue;
                }

                String path = relative.getName(3).toString();
                // The last five characters, ".json", are cut off to form the path, so
                // kubejs/createdieselgenerators/fuel_type/biodiesel.json yields kubejs:biodiesel.
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5));
                // Every key writeFiles writes is required here; a missing key or a file that is
                // not a JSON object ends in an unchecked exception, because only IOException is
                // caught below.
                JsonObject json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                FuelTypeBuilderJS builder = new FuelTypeBuilderJS(id, json.get("fluid").getAsString());
                builder.normal = EngineProperties.fromJson(json.getAsJsonObject("normal"));
                builder.modular = EngineProperties.fromJson(json.getAsJsonObject("modular"));
                builder.huge = EngineProperties.fromJson(json.getAsJsonObject("huge"));
                builder.soundPitch = json.get("sound_pitch").getAsFloat();
                builder.burnerMultiplier = json.get("burner_multiplier").getAsFloat();
                // Keyed by the id's string form, e.g. "kubejs:biodiesel".
                types.put(id.toString(), builder);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to read Create Diesel Generators fuel types from " + KubeJSPaths.DATA, e);
        }

        return types;
    }

    /**
     * Holds one fuel type's settings; every setter replaces its value and returns the builder, so
     * script calls can be chained.
     */
    public static class FuelTypeBuilderJS {
        private final ResourceLocation id;
        private final String fluid;
        /**
         * Each engine size starts with zero speed, strength and burn rate until its setter is
         * called; pitch and burner multiplier start at 1.
         */
        private EngineProperties normal = new EngineProperties(0.0f, 0.0f, 0.0f);
        private EngineProperties modular = new EngineProperties(0.0f, 0.0f, 0.0f);
        private EngineProperties huge = new EngineProperties(0.0f, 0.0f, 0.0f);
        private float soundPitch = 1.0f;
        private float burnerMultiplier = 1.0f;

        private FuelTypeBuilderJS(ResourceLocation id, String fluid) {
            this.id = id;
            this.fluid = fluid;
        }

        public ResourceLocation getId() {
            return id;
        }

        public FuelTypeBuilderJS normal(float speed, float strength, float burnRate) {
            this.normal = new EngineProperties(speed, strength, burnRate);
            return this;
        }

        public FuelTypeBuilderJS modular(float speed, float strength, float burnRate) {
            this.modular = new EngineProperties(speed, strength, burnRate);
            return this;
        }

        public FuelTypeBuilderJS huge(float speed, float strength, float burnRate) {
            this.huge = new EngineProperties(speed, strength, burnRate);
            return this;
        }

        public FuelTypeBuilderJS soundPitch(float soundPitch) {
            this.soundPitch = soundPitch;
            return this;
        }

        public FuelTypeBuilderJS burnerMultiplier(float burnerMultiplier) {
            this.burnerMultiplier = burnerMultiplier;
            return this;
        }

        /**
         * Sets the same field as burnerMultiplier, under the name FuelType uses for its
         * burnerStrength accessor.
         */
        public FuelTypeBuilderJS burnerStrength(float burnerMultiplier) {
            return burnerMultiplier(burnerMultiplier);
        }

        /**
         * The bucket of the fluid, or an empty stack when the fluid is unknown or has no bucket.
         */
        public ItemStack getDisplayStack() {
            // ResourceLocation.parse throws when the stored fluid string is not a valid id.
            Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(this.fluid));
            return fluid == null ? ItemStack.EMPTY : new ItemStack(fluid.getBucket());
        }

        /**
         * The lines of the JEI info page for this fuel type: id, fluid, each engine size's
         * heading with speed, stress and burn rate, then burner strength.
         */
        public List<Component> getInfoLines() {
            List<Component> lines = new ArrayList<>();
            lines.add(Component.literal("Fuel type: " + id));
            lines.add(Component.literal("Fluid: " + fluid));
            engineLines(lines, "Normal", normal);
            engineLines(lines, "Modular", modular);
            engineLines(lines, "Huge", huge);
            // The multiplier is shown as a percentage, as in DGJSJEIPlugin: 0.75 becomes "75 %".
            lines.add(Component.translatable("createdieselgenerators.tooltip.burnerStrength", DGJSJEIPlugin.value(burnerMultiplier * 100f) + " %"));
            return lines;
        }

        /**
         * Adds four lines per engine size, heading first; the burn rate is multiplied by 20 before
         * formatting, as in DGJSJEIPlugin.engine.
         */
        private static void engineLines(List<Component> lines, String name, EngineProperties properties) {
            lines.add(Component.literal(name + ":"));
            lines.add(Component.translatable("createdieselgenerators.tooltip.fuelSpeed", DGJSJEIPlugin.value(properties.speed())));
            lines.add(Component.translatable("createdieselgenerators.tooltip.fuelStress", DGJSJEIPlugin.value(properties.strength())));
            lines.add(Component.translatable("createdieselgenerators.tooltip.fuelBurnRate", DGJSJEIPlugin.value(properties.burnRate() * 20f)));
        }

        /**
         * Key names must match what loadGeneratedFuelTypes reads back; renaming one here breaks
         * reading the files that are written.
         */
        private JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("fluid", this.fluid);
            json.add("normal", this.normal.toJson());
            json.add("modular", this.modular.toJson());
            json.add("huge", this.huge.toJson());
            json.addProperty("sound_pitch", this.soundPitch);
            json.addProperty("burner_multiplier", this.burnerMultiplier);
            return json;
        }
    }

    /**
     * One engine size's values; fromJson and toJson share the keys speed, strength and burn_rate.
     */
    private record EngineProperties(float speed, float strength, float burnRate) {
        private static EngineProperties fromJson(JsonObject json) {
            return new EngineProperties(json.get("speed").getAsFloat(), json.get("strength").getAsFloat(), json.get("burn_rate").getAsFloat());
        }

        private JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("speed", this.speed);
            json.addProperty("strength", this.strength);
            json.addProperty("burn_rate", this.burnRate);
            return json;
        }
    }
}
