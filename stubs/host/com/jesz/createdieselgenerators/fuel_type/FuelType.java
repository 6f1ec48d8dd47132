// Stand-in for Create: Diesel Generators' FuelType: its fluids, per-engine stats and burner strength.
package com.jesz.createdieselgenerators.fuel_type;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public record FuelType(List<Holder<Fluid>> fluid, PerEngineProperties normal, PerEngineProperties modular, PerEngineProperties huge, float burnerStrength) {
    public static final FuelType EMPTY = new FuelType(List.of(), PerEngineProperties.NONE, PerEngineProperties.NONE, PerEngineProperties.NONE, 0);

    public static FuelType fromJson(JsonObject json) {
        List<Holder<Fluid>> fluids = null;
        if (json.has("fluid")) {
            Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(json.get("fluid").getAsString()));
            fluids = fluid == null ? List.of() : List.of(fluid.builtInRegistryHolder());
        }
        return new FuelType(fluids, engine(json, "normal"), engine(json, "modular"), engine(json, "huge"),
                json.has("burner_multiplier") ? json.get("burner_multiplier").getAsFloat() : 0);
    }

    private static PerEngineProperties engine(JsonObject json, String name) {
        if (!json.has(name)) {
            return PerEngineProperties.NONE;
        }
        JsonObject engine = json.getAsJsonObject(name);
        return new PerEngineProperties(engine.get("speed").getAsFloat(), engine.get("strength").getAsFloat(), engine.get("burn_rate").getAsFloat());
    }

    public record PerEngineProperties(float speed, float strength, float burn) {
        static final PerEngineProperties NONE = new PerEngineProperties(0, 0, 0);
    }
}
