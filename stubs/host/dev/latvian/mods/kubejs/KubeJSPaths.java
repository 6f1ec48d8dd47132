// Stand-in for KubeJS's KubeJSPaths: the kubejs folder in the game directory the host runs in.
package dev.latvian.mods.kubejs;

import java.nio.file.Path;

public class KubeJSPaths {
    public static final Path DIRECTORY = Path.of("kubejs").toAbsolutePath();
    public static final Path DATA = DIRECTORY.resolve("data");
}
