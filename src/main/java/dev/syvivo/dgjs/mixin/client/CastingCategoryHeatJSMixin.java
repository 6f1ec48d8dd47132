/*
 * Adds heat information to the JEI casting page. After the original setRecipe runs, a custom heat
 * source slot is added to the layout. After the original draw runs, recipes with custom heat data
 * get a dashed white box, a heat source picture and a coloured heat label. Recipes without custom
 * heat data keep the page's normal drawing.
 */
package dev.syvivo.dgjs.mixin.client;

import com.jesz.createdieselgenerators.compat.jei.CastingCategory;
import com.jesz.createdieselgenerators.content.molds.CastingRecipe;

import dev.syvivo.dgjs.heat.DGJSHeatJSCompat;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CastingCategory.class, remap = false)
public class CastingCategoryHeatJSMixin {

    @Inject(
            method = "setRecipe(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lcom/jesz/createdieselgenerators/content/molds/CastingRecipe;Lmezz/jei/api/recipe/IFocusGroup;)V",
            at = @At("TAIL")
    )
    private void dgjs$setRecipe(IRecipeLayoutBuilder builder, CastingRecipe recipe,
                                IFocusGroup focuses, CallbackInfo ci) {
        // This runs at TAIL, so the original slots already exist when the heat source slot is
        // added.
        DGJSHeatJSCompat.setCustomHeatSourceRecipe(builder, recipe);
    }

    @Inject(
            method = "draw(Lcom/jesz/createdieselgenerators/content/molds/CastingRecipe;Lmezz/jei/api/gui/ingredient/IRecipeSlotsView;Lnet/minecraft/client/gui/GuiGraphics;DD)V",
            at = @At("TAIL")
    )
    private void dgjs$draw(CastingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics,
                           double mouseX, double mouseY, CallbackInfo ci) {
        if (!DGJSHeatJSCompat.hasCustomHeatData(recipe)) return;

        // The box spans x 8 to 126 and y 78 to 98, and the label at 9, 86 falls inside it.
        int boxX = 8;
        int boxY = 78;
        int boxW = 118;
        int boxH = 20;

        // Dashed white outline around the heat area
        for (int bx = 0; bx < boxW; bx += 4) {
            // Each dash is 2 pixels long and starts every 4 pixels, clamped to the box edge; with
            // width 118, the last dash starts at bx 116 and ends exactly at x 126.
            graphics.fill(boxX + bx, boxY, Math.min(boxX + bx + 2, boxX + boxW), boxY + 1, 0xFFFFFFFF);
            graphics.fill(boxX + bx, boxY + boxH - 1, Math.min(boxX + bx + 2, boxX + boxW), boxY + boxH, 0xFFFFFFFF);
        }
        for (int by = 0; by < boxH; by += 4) {
            // The left and right edges use the same pattern; with height 20, the last dash covers
            // y 94 to 96.
            graphics.fill(boxX, boxY + by, boxX + 1, Math.min(boxY + by + 2, boxY + boxH), 0xFFFFFFFF);
            graphics.fill(boxX + boxW - 1, boxY + by, boxX + boxW, Math.min(boxY + by + 2, boxY + boxH), 0xFFFFFFFF);
        }

        boolean drawn = DGJSHeatJSCompat.drawCustomHeatSource(graphics, slots, recipe, 91, 63);
        // If no custom heat source was drawn at 91, 63, the general heat display is drawn at 100,
        // 73 instead, so only one of the two draw paths runs.
        if (!drawn) {
            DGJSHeatJSCompat.drawHeatDisplay(graphics, recipe, 100, 73);
        }

        int color = DGJSHeatJSCompat.getHeatColor(recipe, 0xFF5A00);
        graphics.drawString(Minecraft.getInstance().font, DGJSHeatJSCompat.getHeatLabel(recipe), 9, 86, color, false);
    }
}
