// Stand-in for KubeJS's ComponentRole.
package dev.latvian.mods.kubejs.recipe.component;

public enum ComponentRole {
    INPUT, OUTPUT
}
