/*
 * Feeds HeatJS heat sources into JEI layouts for Create processing recipes and adds nothing when
 * HeatJS is absent. setCustomHeatSourceRecipe resolves the recipe's required heat to HeatJS heat
 * data. It then adds a render-only heat source slot and a catalyst slot when items can be found
 * for them, and its result tells the caller whether either slot was added. drawCustomHeatSource
 * hands drawing to HeatJS's own category helper. All HeatJS access goes through reflection, and a
 * reflective failure is reported as false rather than thrown. The two plain slot helpers add
 * Create's blaze burner and blaze cake.
 */
package dev.syvivo.dgjs.compat.heatjs;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.lang.reflect.Method;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DGJSHeatJSJeiCompat {
    private static final String CATEGORY_HELPER = "com.xiaohunao.create_heat_js.common.utils.CategoryHelper";

    /**
     * The burner goes in a render-only slot, so it is neither an input nor an output of the
     * recipe.
     */
    public static void addBlazeBurnerSlot(IRecipeLayoutBuilder builder, int x, int y) {
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, x, y)
            .addItemStack(AllBlocks.BLAZE_BURNER.asStack());
    }

    /**
     * Unlike the burner slot, the cake is added in the catalyst role.
     */
    public static void addBlazeCakeSlot(IRecipeLayoutBuilder builder, int x, int y) {
        builder.addSlot(RecipeIngredientRole.CATALYST, x, y)
            .addItemStack(AllItems.BLAZE_CAKE.asStack());
    }

    /**
     * Uses the default positions: heat source at (134, 81) and catalyst at (153, 81).
     */
    public static boolean setCustomHeatSourceRecipe(IRecipeLayoutBuilder builder, ProcessingRecipe<?, ?> recipe) {
        return setCustomHeatSourceRecipe(builder, recipe, 134, 81, 153, 81);
    }

    /**
     * Returns false without adding slots when HeatJS is absent, the required heat has no HeatJS
     * data, or reflection fails; otherwise it returns true if at least one of the two slots was
     * added. A source slot added before a later reflective failure stays in the builder even
     * though false is returned.
     */
    public static boolean setCustomHeatSourceRecipe(IRecipeLayoutBuilder builder, ProcessingRecipe<?, ?> recipe, int sourceX, int sourceY, int catalystX, int catalystY) {
        if (!DGJSHeatJSCompat.isLoaded()) {
            return false;
        }

        try {
            Object heatData = getHeatData(recipe);
            if (heatData == null) {
                return false;
            }

            List<ItemStack> heatSourceStacks = getHeatSourceStacks(heatData);
            if (!heatSourceStacks.isEmpty()) {
                IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.RENDER_ONLY, sourceX, sourceY)
                    .setSlotName("createheatjs:heat_source");
                // A single stack is added on its own, while several go in as one list that JEI
                // cycles through in the slot.
                if (heatSourceStacks.size() == 1) {
                    slot.addItemStack(heatSourceStacks.getFirst());
                } else {
                    slot.addItemStacks(heatSourceStacks);
                }
            }

            ItemStack catalyst = getCatalystStack(heatData, recipe.getRequiredHeat());
            if (!catalyst.isEmpty()) {
                builder.addSlot(RecipeIngredientRole.CATALYST, catalystX, catalystY)
                    .setSlotName("createheatjs:heat_catalyst")
                    .addItemStack(catalyst);
            }

            return !heatSourceStacks.isEmpty() || !catalyst.isEmpty();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static boolean drawCustomHeatSource(GuiGraphics graphics, IRecipeSlotsView slotsView, ProcessingRecipe<?, ?> recipe, int x, int y, int backgroundWidth, int backgroundHeight, double mouseX, double mouseY) {
        if (!DGJSHeatJSCompat.isLoaded()) {
            return false;
        }

        try {
            Class<?> helper = Class.forName(CATEGORY_HELPER);
            Method method = helper.getMethod(
                "drawCustomHeatSource",
                GuiGraphics.class,
                IRecipeSlotsView.class,
                ProcessingRecipe.class,
                int.class,
                int.class,
                int.class,
                int.class,
                double.class,
                double.class
            );
            // Passes back the helper's own boolean; a missing class or method, or an error inside
            // the helper, yields false.
            return (Boolean) method.invoke(null, graphics, slotsView, recipe, x, y, backgroundWidth, backgroundHeight, mouseX, mouseY);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * Returns null at the first step that rules HeatJS out: a NONE requirement, a condition HeatJS
     * has not registered, or no heat level for that condition. Otherwise it returns the heat data
     * for that level.
     */
    private static Object getHeatData(ProcessingRecipe<?, ?> recipe) throws ReflectiveOperationException {
        HeatCondition requiredHeat = recipe.getRequiredHeat();
        if (requiredHeat == HeatCondition.NONE) {
            return null;
        }

        Class<?> heatManagerClass = Class.forName("com.xiaohunao.create_heat_js.common.HeatManager");
        Object heatManager = heatManagerClass.getMethod("getInstance").invoke(null);
        if (!((Boolean) heatManagerClass.getMethod("hasHeatCondition", HeatCondition.class).invoke(heatManager, requiredHeat))) {
            return null;
        }

        BlazeBurnerBlock.HeatLevel heatLevel = (BlazeBurnerBlock.HeatLevel) heatManagerClass.getMethod("getHeatLevel", HeatCondition.class).invoke(heatManager, requiredHeat);
        if (heatLevel == null) {
            return null;
        }

        return heatManagerClass.getMethod("getHeatData", BlazeBurnerBlock.HeatLevel.class).invoke(heatManager, heatLevel);
    }

    /**
     * Tries three sources in turn and stops at the first non-empty one: the data's own display
     * item, the helper's list of slot stacks, then an item built from the data's display block
     * state through an animated block. If all three come up empty, the list is empty.
     */
    private static List<ItemStack> getHeatSourceStacks(Object heatData) throws ReflectiveOperationException {
        Method displayItemMethod = heatData.getClass().getMethod("getHeatSourceDisplayItem");
        ItemStack displayItem = (ItemStack) displayItemMethod.invoke(heatData);
        if (displayItem != null && !displayItem.isEmpty()) {
            return List.of(displayItem);
        }

        Class<?> helper = Class.forName("com.xiaohunao.create_heat_js.common.utils.HeatSourceRendererHelper");
        Method slotStacksMethod = helper.getMethod("getHeatSourceSlotItemStacks", heatData.getClass());
        List<ItemStack> stacks = (List<ItemStack>) slotStacksMethod.invoke(null, heatData);
        if (stacks != null && !stacks.isEmpty()) {
            return stacks;
        }

        Method displayStateMethod = helper.getMethod("getDisplayBlockState", heatData.getClass());
        BlockState displayState = (BlockState) displayStateMethod.invoke(null, heatData);
        if (displayState == null) {
            return List.of();
        }

        Class<?> animatedBlockClass = Class.forName("com.xiaohunao.create_heat_js.client.compat.jei.animation.AnimatedBlockHeatSource");
        Object animatedBlock = animatedBlockClass.getConstructor().newInstance();
        animatedBlockClass.getMethod("withBlockState", BlockState.class).invoke(animatedBlock, displayState);
        ItemStack slotItem = (ItemStack) animatedBlockClass.getMethod("getHeatSourceSlotItem").invoke(animatedBlock);
        return slotItem == null || slotItem.isEmpty() ? List.of() : List.of(slotItem);
    }

    /**
     * An explicit catalyst display item wins. Otherwise only a requirement whose HeatJS heat level
     * is SEETHING gets a blaze cake; every other level gets an empty stack, which makes the caller
     * leave out the catalyst slot.
     */
    private static ItemStack getCatalystStack(Object heatData, HeatCondition requiredHeat) throws ReflectiveOperationException {
        Method catalystMethod = heatData.getClass().getMethod("getCatalystDisplayItem");
        ItemStack catalyst = (ItemStack) catalystMethod.invoke(heatData);
        if (catalyst != null && !catalyst.isEmpty()) {
            return catalyst;
        }

        Class<?> heatManagerClass = Class.forName("com.xiaohunao.create_heat_js.common.HeatManager");
        Object heatManager = heatManagerClass.getMethod("getInstance").invoke(null);
        BlazeBurnerBlock.HeatLevel heatLevel = (BlazeBurnerBlock.HeatLevel) heatManagerClass.getMethod("getHeatLevel", HeatCondition.class).invoke(heatManager, requiredHeat);
        return heatLevel == BlazeBurnerBlock.HeatLevel.SEETHING ? AllItems.BLAZE_CAKE.asStack() : ItemStack.EMPTY;
    }
}
