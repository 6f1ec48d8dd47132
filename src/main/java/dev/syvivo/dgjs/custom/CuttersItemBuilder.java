/*
 * Makes a KubeJS item builder produce wire cutters: createObject hands the properties gathered by
 * ItemBuilder to a WireCuttersItem instead of a plain Item.
 */
package dev.syvivo.dgjs.custom;

import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttersItem;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class CuttersItemBuilder extends ItemBuilder {
    public CuttersItemBuilder(ResourceLocation id) {
        super(id);
    }

    @Override
    public Item createObject() {
        return new WireCuttersItem(createItemProperties());
    }
}
