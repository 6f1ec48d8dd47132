// Stand-in for Create's ProcessingOutput: a result stack and the chance it is given.
package com.simibubi.create.content.processing.recipe;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ProcessingOutput {
    private final ItemStack stack;
    private final float chance;

    public ProcessingOutput(ItemStack stack, float chance) {
        this.stack = stack;
        this.chance = chance;
    }

    public ItemStack getStack() {
        return stack;
    }

    public float getChance() {
        return chance;
    }

    public ItemStack rollOutput(RandomSource random) {
        // One roll per stack here; Create rolls each item separately.
        return random.nextFloat() < chance ? stack.copy() : ItemStack.EMPTY;
    }

    @Override
    public String toString() {
        return stack + (chance == 1 ? "" : " (" + Math.round(chance * 100) + "%)");
    }
}
