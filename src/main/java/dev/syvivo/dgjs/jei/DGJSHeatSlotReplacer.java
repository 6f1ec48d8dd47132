/*
 * Replaces the blaze burner and blaze cake stacks shown on a processing recipe's JEI page with the
 * heat source or heat catalyst stack for that recipe. If the recipe has custom heat data, it
 * returns an empty stack instead. A null recipe, an empty stack or any other item passes through
 * unchanged.
 */
package dev.syvivo.dgjs.jei;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.syvivo.dgjs.heat.DGJSHeatJSCompat;

import net.minecraft.world.item.ItemStack;

public class DGJSHeatSlotReplacer {

    public static ItemStack replace(ProcessingRecipe<?, ?> recipe, ItemStack displayStack) {
        if (recipe == null || displayStack.isEmpty()) return displayStack;
        if (displayStack.is(AllBlocks.BLAZE_BURNER.asItem())) {
            if (DGJSHeatJSCompat.hasCustomHeatData(recipe)) return ItemStack.EMPTY;
            return DGJSHeatJSCompat.getHeatSourceDisplayStack(recipe, displayStack);
        }
        if (displayStack.is(AllItems.BLAZE_CAKE.asItem())) {
            if (DGJSHeatJSCompat.hasCustomHeatData(recipe)) return ItemStack.EMPTY;
            return DGJSHeatJSCompat.getHeatCatalystDisplayStack(recipe, displayStack);
        }
        return displayStack;
    }
}
