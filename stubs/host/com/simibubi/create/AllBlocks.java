// Stand-in for Create's AllBlocks: the blaze burner block and its item.
package com.simibubi.create;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.tterrag.registrate.util.entry.ItemProviderEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AllBlocks {
    public static final BlazeBurnerBlock BLAZE_BURNER_BLOCK = new BlazeBurnerBlock();
    /**
     * Unlike Create's BlockEntry, this item isn't tied to the block.
     */
    public static final ItemProviderEntry BLAZE_BURNER = new ItemProviderEntry(BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", "blaze_burner"), new Item(new Item.Properties())));
}
