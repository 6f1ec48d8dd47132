// Stand-in for KubeJS's BindingRegistry: the global names scripts see.
package dev.latvian.mods.kubejs.script;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindingRegistry {
    public static final Map<String, Object> BINDINGS = new LinkedHashMap<>();

    public void add(String name, Object value) {
        BINDINGS.put(name, value);
    }
}
