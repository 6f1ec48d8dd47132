// Stand-in for Create: Diesel Generators' CompressionMoldingRecipe: a basin recipe pressed in a mold.
package com.jesz.createdieselgenerators.content.molds;

import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

public class CompressionMoldingRecipe extends BasinRecipe {
    public CompressionMoldingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }
}
