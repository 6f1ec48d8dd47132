// Stand-in for Minecraft's Ingredient: a set of accepted items.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(List<Item> items) implements Predicate<ItemStack> {
    public static Ingredient of(Item... items) {
        return new Ingredient(List.of(items));
    }

    /**
     * A null stack throws here, unlike Minecraft, which returns false.
     */
    @Override
    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }

    public List<ItemStack> getItems() {
        return items.stream().map(ItemStack::new).toList();
    }
}
