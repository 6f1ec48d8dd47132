// Stand-in for Create: Diesel Generators' JEI compression molding category, a Create basin category.
package com.jesz.createdieselgenerators.compat.jei;

import com.jesz.createdieselgenerators.content.molds.CompressionMoldingRecipe;
import com.simibubi.create.compat.jei.category.BasinCategory;

import mezz.jei.api.recipe.RecipeType;

public class CompressionMoldingCategory extends BasinCategory {
    public CompressionMoldingCategory() {
        super(RecipeType.create("createdieselgenerators", "compression_molding", CompressionMoldingRecipe.class));
    }
}
