package dev.syvivo.dgjs.fuel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.KubeJSPaths;
import dev.latvian.mods.kubejs.event.KubeEvent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * KubeJS event that collects fuel types from scripts. writeFiles later turns each one into a JSON
 * data file.
 */
public class FuelTypeEventJS implements KubeEvent {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Keeps script order. Adding an id again replaces the earlier builder, and the entry keeps its
     * first position.
     */
    private final Map<ResourceLocation, FuelTypeBuilder> fuelTypes = new LinkedHashMap<>();

    public FuelTypeBuilder add(String id, String fluid) {
        ResourceLocation resourceLocation = parseId(id);
        FuelTypeBuilder builder = new FuelTypeBuilder(resourceLocation, fluid);
        fuelTypes.put(resourceLocation, builder);
        return builder;
    }

    /**
     * An id with no namespace goes under "kubejs", so "diesel" becomes kubejs:diesel. Malformed
     * ids make parse throw.
     */
    private static ResourceLocation parseId(String id) {
        return id.indexOf(':') == -1
                ? ResourceLocation.fromNamespaceAndPath("kubejs", id)
                : ResourceLocation.parse(id);
    }

    /**
     * Writes to <namespace>/createdieselgenerators/fuel_type/<path>.json under the KubeJS data
     * folder and overwrites any existing file. The first IOException stops all the writes that
     * remain.
     */
    public void writeFiles() {
        fuelTypes.forEach((id, builder) -> {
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

    public static class FuelTypeBuilder {
        private final ResourceLocation id;
        private final String fluid;
        /**
         * An engine size that is never configured is written as all zeros. Sound pitch and burner
         * multiplier default to 1.
         */
        private EngineProperties normal = new EngineProperties(0.0f, 0.0f, 0.0f);
        private EngineProperties modular = new EngineProperties(0.0f, 0.0f, 0.0f);
        private EngineProperties huge = new EngineProperties(0.0f, 0.0f, 0.0f);
        private float soundPitch = 1.0f;
        private float burnerMultiplier = 1.0f;

        private FuelTypeBuilder(ResourceLocation id, String fluid) {
            this.id = id;
            this.fluid = fluid;
        }

        public ResourceLocation getId() {
            return id;
        }

        public FuelTypeBuilder normal(float speed, float strength, float burnRate) {
            this.normal = new EngineProperties(speed, strength, burnRate);
            return this;
        }

        public FuelTypeBuilder modular(float speed, float strength, float burnRate) {
            this.modular = new EngineProperties(speed, strength, burnRate);
            return this;
        }

        public FuelTypeBuilder huge(float speed, float strength, float burnRate) {
            this.huge = new EngineProperties(speed, strength, burnRate);
            return this;
        }

        public FuelTypeBuilder soundPitch(float soundPitch) {
            this.soundPitch = soundPitch;
            return this;
        }

        public FuelTypeBuilder burnerMultiplier(float burnerMultiplier) {
            this.burnerMultiplier = burnerMultiplier;
            return this;
        }

        /**
         * Alias for burnerMultiplier. Both set the same burner_multiplier field.
         */
        public FuelTypeBuilder burnerStrength(float burnerMultiplier) {
            return burnerMultiplier(burnerMultiplier);
        }

        private JsonObject toJson() {
            JsonObject json = new JsonObject();
            // The fluid string is written exactly as the script gave it.
            json.addProperty("fluid", this.fluid);
            json.add("normal", this.normal.toJson());
            json.add("modular", this.modular.toJson());
            json.add("huge", this.huge.toJson());
            json.addProperty("sound_pitch", this.soundPitch);
            json.addProperty("burner_multiplier", this.burnerMultiplier);
            return json;
        }
    }

    private record EngineProperties(float speed, float strength, float burnRate) {
        private JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("speed", this.speed);
            json.addProperty("strength", this.strength);
            json.addProperty("burn_rate", this.burnRate);
            return json;
        }
    }
}
