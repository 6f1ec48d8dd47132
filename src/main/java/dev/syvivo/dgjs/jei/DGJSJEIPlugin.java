/*
 * Registers the fuel type category with JEI and fills it with the generated fuel type definitions.
 * registerCategories builds the category with JEI's GUI helper, then registerRecipes loads the
 * builders and adds them under the category's TYPE.
 */
package dev.syvivo.dgjs.jei;

import dev.syvivo.dgjs.fuel.FuelTypeEventJS;

import java.util.ArrayList;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class DGJSJEIPlugin implements IModPlugin {

    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("dgjs", "jei_plugin");

    @Override public ResourceLocation getPluginUid() { return ID; }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new DGJSFuelTypeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        Map<String, FuelTypeEventJS.FuelTypeBuilderJS> types = FuelTypeEventJS.loadGeneratedFuelTypes();
        // The map's values are copied into a list for addRecipes; the keys are dropped, so each
        // page's id comes from the builder itself.
        registration.addRecipes(DGJSFuelTypeCategory.TYPE, new ArrayList<>(types.values()));
    }
}
