/*
 * In Create's JEI basin category, lets compression molding recipes lay out their heat display
 * through DGJSHeatJSJeiCompat. At the head of setRecipe, a flag records whether that compat set up
 * the recipe. The redirect reads the flag at each testBlazeBurner call inside setRecipe,
 * overriding the heat test while the flag is set.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.compat.jei.CompressionMoldingCategory;
import com.jesz.createdieselgenerators.content.molds.CompressionMoldingRecipe;
import com.simibubi.create.compat.jei.category.BasinCategory;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import dev.syvivo.dgjs.compat.heatjs.DGJSHeatJSJeiCompat;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BasinCategory.class)
public abstract class BasinCategoryCompressionHeatJSMixin {
    /**
     * Reset on every setRecipe call, since both branches of the head injection assign it, so a
     * previous recipe's value never carries over.
     */
    @Unique
    private boolean dgjs$compressionHeatJSSlots;

    @Inject(method = "setRecipe", at = @At("HEAD"), remap = false)
    private void dgjs$addCompressionHeatJSSlots(IRecipeLayoutBuilder builder, BasinRecipe recipe, IFocusGroup focuses, CallbackInfo ci) {
        // Other basin categories and other recipe types keep the unchanged heat test.
        if (!((Object) this instanceof CompressionMoldingCategory) || !(recipe instanceof CompressionMoldingRecipe)) {
            this.dgjs$compressionHeatJSSlots = false;
            return;
        }

        this.dgjs$compressionHeatJSSlots = DGJSHeatJSJeiCompat.setCustomHeatSourceRecipe(builder, recipe);
    }

    /**
     * While the flag is set, every testBlazeBurner call in setRecipe yields true whatever the heat
     * level; otherwise the original test decides.
     */
    @Redirect(method = "setRecipe", at = @At(value = "INVOKE", target = "Lcom/simibubi/create/content/processing/recipe/HeatCondition;testBlazeBurner(Lcom/simibubi/create/content/processing/burner/BlazeBurnerBlock$HeatLevel;)Z"), remap = false)
    private boolean dgjs$skipCompressionBlazeSlotsWhenHeatJSHandlesThem(HeatCondition requiredHeat, BlazeBurnerBlock.HeatLevel heatLevel) {
        return this.dgjs$compressionHeatJSSlots || requiredHeat.testBlazeBurner(heatLevel);
    }
}
