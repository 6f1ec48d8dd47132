// Stand-in for Create's SpoutBlockEntity.
package com.simibubi.create.content.fluids.spout;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SpoutBlockEntity extends BlockEntity {
    /**
     * Takes only a position, unlike Create's constructor, which also takes the block entity type
     * and the block state.
     */
    public SpoutBlockEntity(BlockPos pos) {
        super(pos);
    }
}
