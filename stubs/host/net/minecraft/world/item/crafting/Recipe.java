// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lacks Minecraft's result, serializer and dimension-check methods.
 */
public interface Recipe<I extends RecipeInput> {
    boolean matches(I input, Level level);

    ItemStack assemble(I input, HolderLookup.Provider registries);

    List<Ingredient> getIngredients();

    RecipeType<?> getType();
}
