// Stand-in for KubeJS's EventGroup: a named set of event handlers that scripts see as one global.
package dev.latvian.mods.kubejs.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class EventGroup {
    public final String name;
    public final Map<String, EventHandler> handlers = new LinkedHashMap<>();

    private EventGroup(String name) {
        this.name = name;
    }

    public static EventGroup of(String name) {
        return new EventGroup(name);
    }

    /**
     * Event type and server/startup side are ignored here; KubeJS keeps both on the handler.
     */
    public EventHandler server(String name, Supplier<Class<? extends KubeEvent>> eventType) {
        return add(name);
    }

    public EventHandler startup(String name, Supplier<Class<? extends KubeEvent>> eventType) {
        return add(name);
    }

    private EventHandler add(String name) {
        EventHandler handler = new EventHandler(this.name + "." + name);
        handlers.put(name, handler);
        return handler;
    }

    public EventHandler get(String name) {
        return handlers.get(name);
    }
}
