package dev.syvivo.dgjs.jei;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.syvivo.dgjs.heat.DGJSHeatJSCompat;

import net.minecraft.world.item.ItemStack;

public class DGJSHeatSlotReplacer {

    /**
     * A null recipe or an empty stack is returned unchanged; only blaze burner and blaze cake
     * stacks are swapped.
     */
    public static ItemStack replace(ProcessingRecipe<?> recipe, ItemStack displayStack) {
        if (recipe == null || displayStack.m_41619_()) return displayStack;
        if (displayStack.m_150930_(AllBlocks.BLAZE_BURNER.m_5456_())) {
            // With custom heat data an empty stack is returned, so the default burner is not
            // shown.
            if (DGJSHeatJSCompat.hasCustomHeatData(recipe)) return ItemStack.f_41583_;
            return DGJSHeatJSCompat.getHeatSourceDisplayStack(recipe, displayStack);
        }
        if (displayStack.m_150930_(AllItems.BLAZE_CAKE.m_5456_())) {
            if (DGJSHeatJSCompat.hasCustomHeatData(recipe)) return ItemStack.f_41583_;
            return DGJSHeatJSCompat.getHeatCatalystDisplayStack(recipe, displayStack);
        }
        return displayStack;
    }
}
