// Stand-in for KubeJS's StartupEvents: the registry event, targeted by registry name.
package dev.latvian.mods.kubejs.plugin.builtin.event;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;

public class StartupEvents {
    public static final EventGroup GROUP = EventGroup.of("StartupEvents");
    public static final EventHandler REGISTRY = GROUP.startup("registry", () -> RegistryKubeEvent.class);
}
