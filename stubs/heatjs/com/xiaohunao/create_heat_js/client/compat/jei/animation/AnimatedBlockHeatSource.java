// Stand-in for HeatJS's AnimatedBlockHeatSource: shows a heat source block; its slot item is the item HeatJS has
// for that block.
package com.xiaohunao.create_heat_js.client.compat.jei.animation;

import com.xiaohunao.create_heat_js.common.HeatData;
import com.xiaohunao.create_heat_js.common.HeatManager;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class AnimatedBlockHeatSource {
    private BlockState state;

    public AnimatedBlockHeatSource withBlockState(BlockState state) {
        this.state = state;
        return this;
    }

    public ItemStack getHeatSourceSlotItem() {
        return HeatManager.getInstance().getCandidateHeatDatas(state).stream().map(HeatData::sourceItem)
                .filter(item -> item != null).findFirst().map(ItemStack::new).orElse(ItemStack.EMPTY);
    }
}
