// Stand-in for Minecraft's Item: its default components come from its properties.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        this.components = properties.components;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.listElements().filter(h -> h.value() == this)
                .map(h -> h.key().location().toString()).findFirst().orElse(getClass().getSimpleName());
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

        /**
         * Sets no maximum stack size, unlike Minecraft, which also limits an item with durability
         * to a stack of one.
         */
        public Properties durability(int maxDamage) {
            components.put(DataComponents.MAX_DAMAGE, maxDamage);
            components.put(DataComponents.DAMAGE, 0);
            return this;
        }
    }
}
