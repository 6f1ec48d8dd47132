// Stand-in for KubeJS's EventHandler: scripts listen, optionally for one target; post runs the listeners and,
// for a handler with a result, hands back the first value a listener returns.
package dev.latvian.mods.kubejs.event;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EventHandler {
    public final String name;
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean hasResult;

    EventHandler(String name) {
        this.name = name;
    }

    public EventHandler hasResult() {
        hasResult = true;
        return this;
    }

    public <E extends KubeEvent> void listen(IEventHandler<E> handler) {
        listen(null, handler);
    }

    public <E extends KubeEvent> void listen(Object target, IEventHandler<E> handler) {
        listeners.add(new Object[] {target, handler});
    }

    public void clearListeners() {
        listeners.clear();
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public EventResult post(KubeEvent event) {
        return post(ScriptType.SERVER, null, event);
    }

    @SuppressWarnings("unchecked")
    public EventResult post(ScriptType type, Object target, KubeEvent event) {
        for (Object[] listener : List.copyOf(listeners)) {
            if (listener[0] == null || Objects.equals(listener[0], target)) {
                // A listener's exception propagates here; KubeJS catches script errors and logs
                // them.
                Object value = ((IEventHandler<KubeEvent>) listener[1]).onEvent(event);
                if (hasResult && value != null) {
                    return new EventResult(value);
                }
            }
        }
        return new EventResult(null);
    }
}
