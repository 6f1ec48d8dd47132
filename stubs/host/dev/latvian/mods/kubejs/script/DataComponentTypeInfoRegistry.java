// Stand-in for KubeJS's DataComponentTypeInfoRegistry: the value type scripts use for each item component.
package dev.latvian.mods.kubejs.script;

import dev.latvian.mods.rhino.type.TypeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class DataComponentTypeInfoRegistry {
    public static final Map<DataComponentType<?>, TypeInfo> TYPES = new LinkedHashMap<>();

    public void register(DataComponentType<?> type, TypeInfo typeInfo) {
        TYPES.put(type, typeInfo);
    }
}
