/*
 * Adds a JEI information page for each Create Diesel Generators fuel type found in the client
 * level's registry. The page lists the fluids that burn as that type, plus each engine size's
 * speed, stress and burn rate and the burner strength. registerRecipes walks the registry and
 * drops entries that cannot be shown. It turns each remaining type's fluids into 1000 mB stacks
 * and hands them to JEI with a component built by description. description puts together
 * fluidNames and three engine sections, and value formats every number, including those in
 * FuelTypeEventJS's info lines.
 */
package dev.syvivo.dgjs.compat.jei;

import com.jesz.createdieselgenerators.CDGRegistries;
import com.jesz.createdieselgenerators.fuel_type.FuelType;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidStack;

@JeiPlugin
public class DGJSJEIPlugin implements IModPlugin {

    /**
     * JEI keys the plugin by this id, so it has to differ from every other plugin's uid.
     */
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(
            "dg_js", "jei_plugin"
    );

    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Fuel types live in the level's registry access, not in a static registry, so they can
        // only be read once a client level exists.
        Minecraft minecraft = Minecraft.getInstance();

        // Without a level, no info pages are added at all on this call.
        if (minecraft.level == null) {
            return;
        }

        // lookupOrThrow throws if the fuel type registry is absent from this level's registry
        // access.
        minecraft.level.registryAccess()
                .lookupOrThrow(CDGRegistries.FUEL_TYPE)
                .listElements()
                .forEach(holder -> {
                    FuelType fuelType = holder.value();

                    // Skips the EMPTY sentinel and any type whose fluid holder set is null.
                    if (fuelType == FuelType.EMPTY || fuelType.fluid() == null) {
                        return;
                    }

                    // A type with zero speed for all three engines and zero burner strength counts
                    // as no fuel; strength and burn rate are not part of this test.
                    if (isEmpty(fuelType)) {
                        return;
                    }

                    // Each fluid holder becomes a 1000 mB stack, so every fluid of the type shares
                    // one info page.
                    List<FluidStack> fluidStacks = fuelType.fluid().stream()
                            .map(Holder::value)
                            .map(fluid -> new FluidStack(fluid, 1000))
                            .toList();

                    // A non-null holder set can still be empty, and JEI is given no page without
                    // ingredients.
                    if (fluidStacks.isEmpty()) {
                        return;
                    }

                    registration.addIngredientInfo(
                            fluidStacks,
                            NeoForgeTypes.FLUID_STACK,
                            description(holder.key().location(), fluidStacks, fuelType)
                    );
                });
    }

    /**
     * Text layout: id line, fluid line, a blank line, the Normal, Modular and Huge sections one
     * after another, a blank line, then burner strength as a percentage, e.g. 1.5 becomes "150 %".
     */
    private Component description(
            ResourceLocation id,
            List<FluidStack> fluidStacks,
            FuelType fuelType
    ) {
        return Component.literal("Fuel type: " + id + "\n")
                .append("Fluid: " + fluidNames(fluidStacks) + "\n\n")
                .append(engine("Normal", fuelType.normal()))
                .append("\n")
                .append(engine("Modular", fuelType.modular()))
                .append("\n")
                .append(engine("Huge", fuelType.huge()))
                .append("\n\n")
                .append(Component.translatable(
                        "createdieselgenerators.tooltip.burnerStrength",
                        value(fuelType.burnerStrength() * 100f) + " %"
                ));
    }

    /**
     * Names each fluid by its built-in registry id and joins them with ", ", e.g.
     * "minecraft:water, minecraft:lava".
     */
    private String fluidNames(List<FluidStack> fluidStacks) {
        return String.join(
                ", ",
                fluidStacks.stream()
                        .map(FluidStack::getFluid)
                        .map(fluid -> fluid.builtInRegistryHolder().key().location())
                        .map(ResourceLocation::toString)
                        .toList()
        );
    }

    private boolean isEmpty(FuelType fuelType) {
        return fuelType.normal().speed() == 0
                && fuelType.modular().speed() == 0
                && fuelType.huge().speed() == 0
                && fuelType.burnerStrength() == 0;
    }

    /**
     * Builds a gold heading, then translated speed, stress and burn rate lines; the burn value is
     * multiplied by 20 before formatting, so 0.05 shows as 1.
     */
    private Component engine(String name, FuelType.PerEngineProperties properties) {
        return Component.empty()
                .append(Component.literal(name + ":").withStyle(ChatFormatting.GOLD))
                .append("\n")
                .append(Component.translatable(
                        "createdieselgenerators.tooltip.fuelSpeed",
                        value(properties.speed())
                ))
                .append("\n")
                .append(Component.translatable(
                        "createdieselgenerators.tooltip.fuelStress",
                        value(properties.strength())
                ))
                .append("\n")
                .append(Component.translatable(
                        "createdieselgenerators.tooltip.fuelBurnRate",
                        value(properties.burn() * 20f)
                ));
    }

    /**
     * Rounds to two decimals and drops the fraction when the result is whole: 2.0 gives "2", 1.234
     * gives "1.23", 0.005 rounds up to "0.01".
     */
    public static String value(float value) {
        float rounded = Math.round(value * 100f) / 100f;

        // The rounded value equals its long cast only when it has no fractional part.
        if (rounded == (long) rounded) {
            return Long.toString((long) rounded);
        }

        return Float.toString(rounded);
    }
}
