// Stand-in for Create's AllDataComponents: a few typed item components.
package com.simibubi.create;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only three components are declared here, while Create's own class registers many more.
 */
public class AllDataComponents {
    public static final DataComponentType<Integer> BACKTANK_AIR = register("backtank_air");
    public static final DataComponentType<Boolean> INFERRED_FROM_RECIPE = register("inferred_from_recipe");
    public static final DataComponentType<String> SCHEMATIC_FILE = register("schematic_file");

    private static <T> DataComponentType<T> register(String name) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.fromNamespaceAndPath("create", name), new DataComponentType<>("create:" + name));
    }
}
