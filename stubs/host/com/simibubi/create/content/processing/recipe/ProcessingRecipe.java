// Stand-in for Create's ProcessingRecipe: ingredients, chanced results and a required heat, checked when built.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public abstract class ProcessingRecipe<I extends RecipeInput, P extends ProcessingRecipeParams> implements Recipe<I> {
    protected final IRecipeTypeInfo typeInfo;
    protected final P params;

    public ProcessingRecipe(IRecipeTypeInfo typeInfo, P params) {
        this.typeInfo = typeInfo;
        this.params = params;
        // Throws on too many results or unwanted heat; Create only logs these and also checks
        // input and fluid counts.
        if (params.results.size() > getMaxOutputCount()) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " has more results than its maximum of " + getMaxOutputCount());
        }
        if (params.requiredHeat != HeatCondition.NONE && !canRequireHeat()) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " cannot require heat");
        }
    }

    protected abstract int getMaxOutputCount();

    protected boolean canRequireHeat() {
        return false;
    }

    public HeatCondition getRequiredHeat() {
        return params.requiredHeat;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return params.ingredients;
    }

    public List<SizedFluidIngredient> getFluidIngredients() {
        return params.fluidIngredients;
    }

    public List<ProcessingOutput> getRollableResults() {
        return params.results;
    }

    public List<ItemStack> rollResults(RandomSource random) {
        List<ItemStack> rolled = new ArrayList<>();
        for (ProcessingOutput output : getRollableResults()) {
            ItemStack stack = output.rollOutput(random);
            if (!stack.isEmpty()) {
                rolled.add(stack);
            }
        }
        return rolled;
    }

    @Override
    public ItemStack assemble(I input, HolderLookup.Provider registries) {
        return getRollableResults().isEmpty() ? ItemStack.EMPTY : getRollableResults().getFirst().getStack().copy();
    }

    @Override
    public RecipeType<?> getType() {
        return typeInfo.getType();
    }
}
