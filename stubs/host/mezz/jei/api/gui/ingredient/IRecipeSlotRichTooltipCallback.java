// Stand-in for JEI's IRecipeSlotRichTooltipCallback: adds lines to a slot's tooltip.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IRecipeSlotRichTooltipCallback {
    void onRichTooltip(List<Component> tooltip);
}
