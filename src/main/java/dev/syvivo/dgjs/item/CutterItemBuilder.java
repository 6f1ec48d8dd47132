/*
 * A KubeJS item builder that creates Create Diesel Generators wire cutters, using the item
 * properties set through the builder.
 */
package dev.syvivo.dgjs.item;

import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttersItem;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class CutterItemBuilder extends ItemBuilder {
    public CutterItemBuilder(ResourceLocation id) {
        super(id);
    }

    @Override
    public Item createObject() {
        return new WireCuttersItem(createItemProperties());
    }
}
