// Stand-in for Create: Diesel Generators' item components: the item a hammer or wire cutters is working on.
package com.jesz.createdieselgenerators;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class CDGDataComponents {
    public static final DataComponentType<ProcessingItem> PROCESSING_ITEM = BuiltInRegistries.DATA_COMPONENT_TYPE.register(
            CreateDieselGenerators.rl("processing_item"), new DataComponentType<>("createdieselgenerators:processing_item"));

    public record ProcessingItem(ItemStack item) {
    }
}
