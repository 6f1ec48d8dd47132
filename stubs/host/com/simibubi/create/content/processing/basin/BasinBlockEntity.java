// Stand-in for Create's BasinBlockEntity: reads its heat from the blaze burner below; holds CDG's mold and
// what is cast in it.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BasinBlockEntity extends BlockEntity {
    public String mold;
    public final List<ItemStack> outputs = new ArrayList<>();

    public BasinBlockEntity(BlockPos pos) {
        super(pos);
    }

    protected BlazeBurnerBlock.HeatLevel getHeatLevel() {
        return getLevel() == null ? BlazeBurnerBlock.HeatLevel.NONE : BlazeBurnerBlock.getHeatLevelOf(getLevel().getBlockState(getBlockPos().below()));
    }
}
