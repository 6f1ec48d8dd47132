// Stand-in for Minecraft's DataComponents: the vanilla item components the mod names.
package net.minecraft.core.component;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    /**
     * These value types are plain lists and maps; vanilla uses ItemLore, ItemEnchantments and
     * CustomData for these components.
     */
    public static final DataComponentType<List<Component>> LORE = register("lore");
    public static final DataComponentType<Map<String, Integer>> ENCHANTMENTS = register("enchantments");
    public static final DataComponentType<Map<String, Integer>> STORED_ENCHANTMENTS = register("stored_enchantments");
    public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost");
    public static final DataComponentType<Map<String, Object>> CUSTOM_DATA = register("custom_data");
    public static final DataComponentType<Integer> DAMAGE = register("damage");
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage");

    private static <T> DataComponentType<T> register(String name) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), new DataComponentType<>("minecraft:" + name));
    }
}
