// Stand-in for NeoForge's ModList: a mod is loaded when a META-INF/neoforge.mods.toml on the class path declares it.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModList {
    /**
     * Only a double-quoted modId at the start of its line counts, so a TOML literal string or an
     * inline table is missed, though NeoForge reads both.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static ModList instance;

    private final Set<String> modIds = new HashSet<>();

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
        }
        return instance;
    }

    private ModList() {
        try {
            Enumeration<URL> files = ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    read(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the mods.toml files", e);
        }
    }

    // Only a modId under [[mods]] declares a mod; one under [[dependencies.x]] names a dependency.
    private void read(String toml) {
        boolean inMods = false;
        for (String line : toml.split("\\R")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("[")) {
                inMods = trimmed.equals("[[mods]]");
            }
            Matcher m = MOD_ID.matcher(line);
            if (inMods && m.find()) {
                modIds.add(m.group(1));
            }
        }
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
