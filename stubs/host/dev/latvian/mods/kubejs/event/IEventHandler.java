// Stand-in for KubeJS's IEventHandler: a script's listener; what it returns is the event's result.
package dev.latvian.mods.kubejs.event;

public interface IEventHandler<E extends KubeEvent> {
    Object onEvent(E event);
}
