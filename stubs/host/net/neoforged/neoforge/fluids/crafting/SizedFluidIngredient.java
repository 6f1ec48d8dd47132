// Stand-in for NeoForge's SizedFluidIngredient: a fluid and an amount.
package net.neoforged.neoforge.fluids.crafting;

import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public record SizedFluidIngredient(Fluid fluid, int amount) {
    public boolean test(FluidStack stack) {
        return stack.getFluid() == fluid && stack.getAmount() >= amount;
    }
}
