// Stand-in for HeatJS's HeatSourceRendererHelper: the items and block state that show a heat level's source.
package com.xiaohunao.create_heat_js.common.utils;

import com.xiaohunao.create_heat_js.common.HeatData;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class HeatSourceRendererHelper {
    public static List<ItemStack> getHeatSourceSlotItemStacks(HeatData data) {
        return data.sourceItem() == null ? List.of() : List.of(new ItemStack(data.sourceItem()));
    }

    public static BlockState getDisplayBlockState(HeatData data) {
        return data.sourceBlock() == null ? null : data.sourceBlock().defaultBlockState();
    }
}
