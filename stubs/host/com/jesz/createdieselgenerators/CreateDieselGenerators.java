// Stand-in for Create: Diesel Generators' mod class: its id, and its recipe types and registries set up at load.
package com.jesz.createdieselgenerators;

import net.minecraft.resources.ResourceLocation;

public class CreateDieselGenerators {
    public static final String ID = "createdieselgenerators";

    static {
        CDGRecipes.values();
    }

    public static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }
}
