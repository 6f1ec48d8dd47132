// Stand-in for Create's CreateRecipeCategory: a JEI category with Create's slot backgrounds and chance tooltips.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiHost;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public abstract class CreateRecipeCategory<T> implements IRecipeCategory<T> {
    private final RecipeType<T> type;

    protected CreateRecipeCategory(RecipeType<T> type) {
        this.type = type;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        // Title is the type id here; Create passes its title in.
        return Component.literal(type.getUid().toString());
    }

    public static IDrawable getRenderedSlot() {
        return new JeiHost.Drawable("slot", null);
    }

    public static IDrawable getRenderedSlot(ProcessingOutput output) {
        return new JeiHost.Drawable(output.getChance() == 1 ? "slot" : "chance_slot", null);
    }

    public static IRecipeSlotRichTooltipCallback addStochasticTooltip(ProcessingOutput output) {
        return tooltip -> {
            if (output.getChance() != 1) {
                float percent = output.getChance() * 100;
                // Literal English here; Create uses a translation key.
                tooltip.add(Component.literal("Chance: " + (percent < 1 ? "<1" : Math.round(percent)) + "%").withStyle(ChatFormatting.GOLD));
            }
        };
    }
}
