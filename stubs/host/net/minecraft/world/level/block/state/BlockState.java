// Stand-in for Minecraft's BlockState: a block and the one property value the stand-ins need.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock, Object value) {
    public BlockState setValue(Object value) {
        return new BlockState(getBlock, value);
    }
}
