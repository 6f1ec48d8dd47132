// Stand-in for NeoForge's FluidStack.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;

public record FluidStack(Fluid getFluid, int getAmount) {
    @Override
    public String toString() {
        return getAmount + " mB " + getFluid.builtInRegistryHolder().key().location();
    }
}
