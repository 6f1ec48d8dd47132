// Stand-in for HeatJS's CategoryHelper: draws the heat source of a recipe's required heat in a JEI category.
package com.xiaohunao.create_heat_js.common.utils;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.xiaohunao.create_heat_js.common.HeatData;
import com.xiaohunao.create_heat_js.common.HeatManager;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public class CategoryHelper {
    public static boolean drawCustomHeatSource(GuiGraphics graphics, IRecipeSlotsView slots, ProcessingRecipe<?, ?> recipe,
            int x, int y, int width, int height, double mouseX, double mouseY) {
        HeatManager manager = HeatManager.getInstance();
        HeatData data = manager.getHeatData(manager.getHeatLevel(recipe.getRequiredHeat()));
        ItemStack source = data == null ? ItemStack.EMPTY : data.getHeatSourceDisplayItem() != null ? data.getHeatSourceDisplayItem()
                : HeatSourceRendererHelper.getHeatSourceSlotItemStacks(data).stream().findFirst().orElse(ItemStack.EMPTY);
        if (source.isEmpty()) {
            return false;
        }
        graphics.renderItem(source, x, y);
        return true;
    }
}
