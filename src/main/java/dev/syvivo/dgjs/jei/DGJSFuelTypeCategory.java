/*
 * Adds a JEI recipe category that gives each generated fuel type its own page. The plugin builds
 * the category with JEI's GUI helper and registers the fuel type builders under TYPE. For each
 * builder, setRecipe shows its display stack in one slot, and draw writes its info lines below
 * that slot, one per row.
 */
package dev.syvivo.dgjs.jei;

import dev.syvivo.dgjs.fuel.FuelTypeEventJS;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DGJSFuelTypeCategory implements IRecipeCategory<FuelTypeEventJS.FuelTypeBuilderJS> {

    /**
     * This key is shared with the plugin, which adds the builders under the same type, so JEI
     * pairs them with this category.
     */
    public static final RecipeType<FuelTypeEventJS.FuelTypeBuilderJS> TYPE = RecipeType.create("dgjs", "fuel_type", FuelTypeEventJS.FuelTypeBuilderJS.class);

    private final IDrawable background;
    private final IDrawable icon;

    public DGJSFuelTypeCategory(IGuiHelper guiHelper) {
        // The blank 177 by 150 background only sets the page size; everything visible comes from
        // the slot and from draw.
        this.background = guiHelper.createBlankDrawable(177, 150);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(Items.LAVA_BUCKET));
    }

    @Override public RecipeType<FuelTypeEventJS.FuelTypeBuilderJS> getRecipeType() { return TYPE; }
    @Override public Component getTitle() { return Component.literal("Create: Diesel Generators Fuel Types"); }
    @Override public IDrawable getBackground() { return background; }
    @Override public IDrawable getIcon() { return icon; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FuelTypeEventJS.FuelTypeBuilderJS recipe, IFocusGroup focuses) {
        // The slot is render-only, so the stack is shown at 80, 4 without being listed as an input
        // or output of the page.
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 80, 4)
            .addIngredient(VanillaTypes.ITEM_STACK, recipe.getDisplayStack());
    }

    @Override
    public void draw(FuelTypeEventJS.FuelTypeBuilderJS recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        // Text starts at y 26, below the slot, and each line moves down 8 pixels, so the fifth
        // line lands at y 58.
        int y = 26;
        for (Component line : recipe.getInfoLines()) {
            String text = line.getString();
            int color = 0x404040;
            // Lines ending in a colon are drawn orange as headings unless they begin with Fuel or
            // Fluid; "Speed:" turns orange, while "Fuel:" and lines without a colon stay grey.
            if (text.endsWith(":") && !text.startsWith("Fuel") && !text.startsWith("Fluid")) color = 0xFFA500;
            graphics.drawString(font, line, 6, y, color, false);
            y += 8;
        }
    }

    @Override
    public ResourceLocation getRegistryName(FuelTypeEventJS.FuelTypeBuilderJS recipe) {
        return recipe.getId();
    }
}
