// Stand-in for Create's BlazeBurnerBlock: its block state holds a heat level.
package com.simibubi.create.content.processing.burner;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlazeBurnerBlock extends Block {
    public static HeatLevel getHeatLevelOf(BlockState state) {
        return state.getBlock() instanceof BlazeBurnerBlock && state.value() instanceof HeatLevel level ? level : HeatLevel.NONE;
    }

    public enum HeatLevel {
        NONE, SMOULDERING, FADING, KINDLED, SEETHING;

        public boolean isAtLeast(HeatLevel level) {
            return ordinal() >= level.ordinal();
        }
    }
}
