/*
 * Marks the mod entry point under the id dg_js, which MOD_ID repeats.
 */
package dev.syvivo.dgjs;

import net.neoforged.fml.common.Mod;

@Mod("dg_js")
public class KubeJSDieselGenerators {
    public static final String MOD_ID = "dg_js";
}
