// Stand-in for HeatJS's HeatData: one heat level a HeatJS script or config registers, with its heat source block.
package com.xiaohunao.create_heat_js.common;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record HeatData(String getName, HeatCondition getCondition, HeatLevel getHeatLevel, int getColor, Block sourceBlock,
        Item sourceItem, ItemStack getHeatSourceDisplayItem, ItemStack getCatalystDisplayItem) {
    public boolean matchesHeatSource(Level level, BlockPos pos, BlockState state) {
        return state.getBlock() == sourceBlock;
    }
}
