// Stand-in for KubeJS's EventGroupRegistry: the event groups scripts can reach by name.
package dev.latvian.mods.kubejs.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventGroupRegistry {
    public static final Map<String, EventGroup> GROUPS = new LinkedHashMap<>();

    public void register(EventGroup group) {
        GROUPS.put(group.name, group);
    }
}
