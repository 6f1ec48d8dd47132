// Stand-in for Create's AllItems: the blaze cake.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.ItemProviderEntry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class AllItems {
    public static final ItemProviderEntry BLAZE_CAKE = new ItemProviderEntry(Items.register("create_blaze_cake", new Item(new Item.Properties())));
}
