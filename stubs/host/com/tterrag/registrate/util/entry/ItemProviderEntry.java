// Stand-in for Registrate's ItemProviderEntry: a registered item, as Create's AllBlocks and AllItems hold them.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemProviderEntry(Item asItem) implements ItemLike {
    public ItemStack asStack() {
        return new ItemStack(asItem);
    }
}
