// Stand-in for KubeJS's EventResult.
package dev.latvian.mods.kubejs.event;

public record EventResult(Object value) {
}
