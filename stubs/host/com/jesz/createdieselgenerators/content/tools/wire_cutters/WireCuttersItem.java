// Stand-in for Create: Diesel Generators' WireCuttersItem. Its own finish gives nothing back; the mod's mixin hands out
// the results for players.
package com.jesz.createdieselgenerators.content.tools.wire_cutters;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WireCuttersItem extends Item {
    public WireCuttersItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }
}
