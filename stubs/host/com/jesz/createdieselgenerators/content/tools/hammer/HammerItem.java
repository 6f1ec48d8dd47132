// Stand-in for Create: Diesel Generators' HammerItem. Its own finish gives nothing back; the mod's mixin hands out
// the results for players.
package com.jesz.createdieselgenerators.content.tools.hammer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HammerItem extends Item {
    public HammerItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }
}
