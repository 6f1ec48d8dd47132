// Stand-in for Create: Diesel Generators' JEI plugin: its hammering, wire cutting, casting and compression molding
// categories, each given the recipes of its type from the client level's recipe manager.
package com.jesz.createdieselgenerators.compat.jei;

import com.jesz.createdieselgenerators.CDGRecipes;
import com.jesz.createdieselgenerators.CreateDieselGenerators;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class CDGJEI implements IModPlugin {
    /** In the order of {@link CDGRecipes}. */
    private final List<IRecipeCategory<?>> categories = List.of(new HammeringCategory(), new WireCuttingCategory(), new CastingCategory(), new CompressionMoldingCategory());

    @Override
    public ResourceLocation getPluginUid() {
        return CreateDieselGenerators.rl("jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(categories.toArray(IRecipeCategory[]::new));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerRecipes(IRecipeRegistration registration) {
        for (int i = 0; i < categories.size(); i++) {
            var recipes = Minecraft.getInstance().level.getRecipeManager().getAllRecipesFor(CDGRecipes.values()[i].getType());
            registration.addRecipes((RecipeType) categories.get(i).getRecipeType(), recipes.stream().map(holder -> holder.value()).toList());
        }
    }
}
