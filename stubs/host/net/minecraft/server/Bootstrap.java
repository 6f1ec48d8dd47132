// Stand-in for Minecraft's Bootstrap: fills the built-in registries before anything else runs.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

public class Bootstrap {
    public static void bootStrap() {
        Items.AIR.getClass();
        Fluids.EMPTY.getClass();
        DataComponents.DAMAGE.getClass();
    }
}
