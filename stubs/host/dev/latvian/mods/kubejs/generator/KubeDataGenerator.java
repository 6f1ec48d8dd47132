// Stand-in for KubeJS's KubeDataGenerator: handed to plugins when KubeJS generates data.
package dev.latvian.mods.kubejs.generator;

public class KubeDataGenerator {
}
