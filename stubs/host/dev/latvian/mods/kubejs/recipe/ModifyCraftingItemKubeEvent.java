// Stand-in for KubeJS's ModifyCraftingItemKubeEvent: the crafting grid and the result a script may change.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.event.KubeEvent;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class ModifyCraftingItemKubeEvent implements KubeEvent {
    public final RecipeInput grid;
    public final int width;
    public final int height;
    public ItemStack item;
    public final int index;

    public ModifyCraftingItemKubeEvent(RecipeInput grid, int width, int height, ItemStack item, int index) {
        this.grid = grid;
        this.width = width;
        this.height = height;
        this.item = item;
        this.index = index;
    }
}
