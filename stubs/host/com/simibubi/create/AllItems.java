// Stand-in for Create's AllItems: the blaze cake.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.ItemProviderEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AllItems {
    public static final ItemProviderEntry BLAZE_CAKE = new ItemProviderEntry(BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", "blaze_cake"), new Item(new Item.Properties())));
}
