/*
 * A KubeJS item builder that creates Create Diesel Generators hammers, using the item properties
 * set through the builder.
 */
package dev.syvivo.dgjs.item;

import com.jesz.createdieselgenerators.content.tools.hammer.HammerItem;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class HammerItemBuilder extends ItemBuilder {
    public HammerItemBuilder(ResourceLocation id) {
        super(id);
    }

    @Override
    public Item createObject() {
        return new HammerItem(createItemProperties());
    }
}
