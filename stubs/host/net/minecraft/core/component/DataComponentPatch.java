// Stand-in for Minecraft's DataComponentPatch: component values set, or removed (null), over an item's defaults.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> changes) {
    public DataComponentPatch {
        changes = new LinkedHashMap<>(changes);
    }
}
