/*
 * Connects Create processing recipes to the optional create_heat_js mod and to JEI through
 * reflection only, so neither is linked at compile time. Recipe helpers map a recipe's
 * HeatCondition to the heat mod's HeatLevel and then to its heat data (exactHeatData). Display
 * helpers turn that data into item stacks, colours and labels for JEI slots or direct rendering.
 * testHeat checks world blocks, first with Create's own blaze burner test and then with the heat
 * mod's candidate heat data. Nothing is cached, and the public methods turn reflective failures
 * into false, null or the caller's fallback.
 */
package dev.syvivo.dgjs.heat;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;

public class DGJSHeatJSCompat {
    /**
     * Fully qualified names of the heat mod's classes, resolved with Class.forName on each use, so
     * this class loads and runs its non-reflective paths even when that mod is absent.
     */
    private static final String HEAT_MANAGER = "com.xiaohunao.create_heat_js.common.HeatManager";

    private static final String HEAT_RECIPE_CONTEXT = "com.xiaohunao.create_heat_js.common.HeatRecipeContext";

    private static final String CATEGORY_HELPER = "com.xiaohunao.create_heat_js.common.utils.CategoryHelper";

    /**
     * Checks the mod list for the create_heat_js mod id.
     */
    public static boolean isLoaded() {
        return ModList.get().isLoaded("create_heat_js");
    }

    /**
     * Turns a written heat name into a serialized HeatCondition. Create's own conditions match by
     * enum name or serialized form, ignoring case, so "HEATED" and "heated" give the same result.
     * Any other name is looked up as heat data when the heat mod is loaded, and that data's
     * condition is serialized. Null, blank or unknown names, and lookup failures, return the input
     * unchanged.
     */
    public static String normalizeHeatRequirement(String heat) {
        if (heat == null || heat.isBlank())
            return heat;

        for (HeatCondition condition : HeatCondition.values())
            if (condition.name().equalsIgnoreCase(heat) || condition.serialize().equalsIgnoreCase(heat))
                return condition.serialize();

        if (!isLoaded())
            return heat;

        try {
            Object heatManager = heatManager();
            Method getHeatData = heatManager.getClass().getMethod("getHeatData", String.class);
            Object heatData = getHeatData.invoke(heatManager, heat);
            if (heatData == null)
                return heat;

            Method getCondition = heatData.getClass().getMethod("getCondition");
            Object condition = getCondition.invoke(heatData);
            // Heat data whose condition is not a HeatCondition leaves the input as it was.
            return condition instanceof HeatCondition heatCondition ? heatCondition.serialize() : heat;
        } catch (Throwable ignored) {
            return heat;
        }
    }

    /**
     * Returns true when any given position supplies the required heat. NONE, or a requirement the
     * fallback blaze burner level already meets, passes without the heat mod. Otherwise each block
     * state gets candidate heat data, and each candidate must first confirm it matches the real
     * source at that position. Only then is its name compared with the requirement's name under
     * the recipe's context. The first match returns true. No match, a missing mod, a null level or
     * any reflective failure gives false.
     */
    public static boolean testHeat(Level level, Iterable<BlockPos> positions, Recipe<?> recipe,
            HeatCondition requiredHeat, BlazeBurnerBlock.HeatLevel fallbackHeat) {
        if (requiredHeat == HeatCondition.NONE || requiredHeat.testBlazeBurner(fallbackHeat))
            return true;

        if (!isLoaded() || level == null)
            return false;

        try {
            String requiredHeatName = heatName(requiredHeat);
            Object context = heatRecipeContext(recipe);
            Object heatManager = heatManager();
            // The manager's methods are resolved once before the loop. The per-data methods below
            // are looked up on each entry's own runtime class.
            Method getCandidateHeatDatas = heatManager.getClass().getMethod("getCandidateHeatDatas",
                    BlockState.class);
            Method matchesHeatRequirement = heatManager.getClass().getMethod("matchesHeatRequirement", String.class,
                    String.class, Class.forName(HEAT_RECIPE_CONTEXT));

            for (BlockPos position : positions) {
                BlockState state = level.getBlockState(position);
                // The cast expects an Iterable, and anything else throws and ends in false.
                Iterable<?> heatDatas = (Iterable<?>) getCandidateHeatDatas.invoke(heatManager, state);
                for (Object heatData : heatDatas) {
                    Method matchesHeatSource = heatData.getClass().getMethod("matchesHeatSource", Level.class,
                            BlockPos.class, BlockState.class);
                    // Boolean.TRUE.equals counts a null or non-Boolean result as no match.
                    if (!Boolean.TRUE.equals(matchesHeatSource.invoke(heatData, level, position, state)))
                        continue;

                    Method getName = heatData.getClass().getMethod("getName");
                    String sourceHeatName = (String) getName.invoke(heatData);
                    if (Boolean.TRUE.equals(
                            matchesHeatRequirement.invoke(heatManager, sourceHeatName, requiredHeatName, context)))
                        return true;
                }
            }
        } catch (Throwable ignored) {
            return false;
        }

        return false;
    }

    /**
     * Wraps one position in an immutable one-element list for testHeat.
     */
    public static Iterable<BlockPos> single(BlockPos pos) {
        return List.of(pos);
    }

    /**
     * Lists the blocks one layer below the controller, in a square centred on it. The radius is
     * max(1, width) / 2 with integer division. Width 3 gives radius 1 and a 3 by 3 grid of nine
     * positions, and width 2 gives the same grid. Width 1 or 0 gives radius 0, so only the block
     * directly below.
     */
    public static Iterable<BlockPos> heatPositions(BlockPos controller, int width) {
        List<BlockPos> positions = new ArrayList<>();
        int radius = Math.max(1, width) / 2;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++)
                positions.add(controller.offset(x, -1, z));
        return positions;
    }

    /**
     * Fetches the heat mod's singleton through its static getInstance, and throws if the class is
     * absent.
     */
    private static Object heatManager() throws Exception {
        Class<?> clazz = Class.forName(HEAT_MANAGER);
        Method getInstance = clazz.getMethod("getInstance");
        return getInstance.invoke(null);
    }

    /**
     * Builds the heat mod's recipe context with its static of(Recipe) factory, for use in
     * matchesHeatRequirement.
     */
    private static Object heatRecipeContext(Recipe<?> recipe) throws Exception {
        Class<?> clazz = Class.forName(HEAT_RECIPE_CONTEXT);
        Method of = clazz.getMethod("of", Recipe.class);
        return of.invoke(null, recipe);
    }

    /**
     * Resolves a condition's heat data name in two steps: condition to HeatLevel, then HeatLevel
     * to heat data. With no heat data for that level, the serialized condition stands in, so the
     * requirement still has a name to compare.
     */
    private static String heatName(HeatCondition condition) throws Exception {
        Object heatManager = heatManager();
        Method getHeatLevel = heatManager.getClass().getMethod("getHeatLevel", HeatCondition.class);
        Object heatLevel = getHeatLevel.invoke(heatManager, condition);
        Method getHeatData = heatManager.getClass().getMethod("getHeatData", BlazeBurnerBlock.HeatLevel.class);
        Object heatData = getHeatData.invoke(heatManager, heatLevel);
        if (heatData != null) {
            Method getName = heatData.getClass().getMethod("getName");
            return (String) getName.invoke(heatData);
        }

        return condition.serialize();
    }

    /**
     * Fixed default slot coordinates, with the catalyst slot 19 units to the right of the source
     * slot.
     */
    public static boolean setCustomHeatSourceRecipe(Object builder, ProcessingRecipe<?, ?> recipe) {
        return setCustomHeatSourceRecipe(builder, recipe, 134, 81, 153, 81);
    }

    /**
     * Adds heat slots to a JEI layout builder, which is passed as Object so JEI types are reached
     * only by reflection. Returns false without touching the builder unless the recipe has custom
     * heat data. Sources go into a named render-only slot, and a non-empty catalyst goes into a
     * named catalyst slot.
     */
    public static boolean setCustomHeatSourceRecipe(Object builder, ProcessingRecipe<?, ?> recipe, int sourceX,
            int sourceY, int catalystX, int catalystY) {
        if (!hasCustomHeatData(recipe))
            return false;

        try {
            HeatDisplay display = heatDisplay(recipe);
            if (display == null)
                return false;

            Class<?> builderClass = Class.forName("mezz.jei.api.gui.builder.IRecipeLayoutBuilder");
            Class<?> roleClass = Class.forName("mezz.jei.api.recipe.RecipeIngredientRole");
            Method addSlot = builderClass.getMethod("addSlot", roleClass, int.class, int.class);
            Method addItemStack = Class.forName("mezz.jei.api.gui.builder.IRecipeSlotBuilder").getMethod("addItemStack",
                    ItemStack.class);
            Method addItemStacks = Class.forName("mezz.jei.api.gui.builder.IRecipeSlotBuilder")
                    .getMethod("addItemStacks", List.class);
            Method setSlotName = Class.forName("mezz.jei.api.gui.builder.IRecipeSlotBuilder")
                    .getMethod("setSlotName", String.class);
            // The role constants are read by name from JEI's enum, since that enum class is only
            // known at runtime.
            Object renderOnly = Enum.valueOf(roleClass.asSubclass(Enum.class), "RENDER_ONLY");
            Object catalyst = Enum.valueOf(roleClass.asSubclass(Enum.class), "CATALYST");

            if (!display.sources().isEmpty()) {
                Object slot = addSlot.invoke(builder, renderOnly, sourceX, sourceY);
                setSlotName.invoke(slot, "createheatjs:heat_source");
                // One source is added with addItemStack, and several are added together with
                // addItemStacks.
                if (display.sources().size() == 1)
                    addItemStack.invoke(slot, display.sources().get(0));
                else
                    addItemStacks.invoke(slot, display.sources());
            }

            if (!display.catalyst().isEmpty()) {
                Object slot = addSlot.invoke(builder, catalyst, catalystX, catalystY);
                setSlotName.invoke(slot, "createheatjs:heat_catalyst");
                addItemStack.invoke(slot, display.catalyst());
            }

            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * The short form passes zero width, height and mouse coordinates to the full overload.
     */
    public static boolean drawCustomHeatSource(Object guiGraphics, Object slots, ProcessingRecipe<?, ?> recipe, int x,
            int y) {
        return drawCustomHeatSource(guiGraphics, slots, recipe, x, y, 0, 0, 0, 0);
    }

    /**
     * Hands drawing to the heat mod's category helper when the recipe has custom heat data.
     * Returns true only if the helper returns Boolean TRUE. A missing class or method, or a thrown
     * error, gives false.
     */
    public static boolean drawCustomHeatSource(Object guiGraphics, Object slots, ProcessingRecipe<?, ?> recipe, int x,
            int y, int width, int height, double mouseX, double mouseY) {
        if (!hasCustomHeatData(recipe))
            return false;

        try {
            Class<?> helper = Class.forName(CATEGORY_HELPER);
            Class<?> graphicsClass = Class.forName("net.minecraft.client.gui.GuiGraphics");
            Class<?> slotsClass = Class.forName("mezz.jei.api.gui.ingredient.IRecipeSlotsView");
            Method method = helper.getMethod("drawCustomHeatSource", graphicsClass, slotsClass, ProcessingRecipe.class,
                    int.class, int.class, int.class, int.class, double.class, double.class);
            return Boolean.TRUE.equals(method.invoke(null, guiGraphics, slots, recipe, x, y, width, height, mouseX,
                    mouseY));
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Draws the first source item at the given point and, if there is one, the catalyst 19 pixels
     * to its right. Returns false without drawing when there is no custom heat data or no source
     * stack, so a catalyst is never drawn alone.
     */
    public static boolean drawHeatDisplay(GuiGraphics graphics, ProcessingRecipe<?, ?> recipe, int sourceX, int sourceY) {
        if (!hasCustomHeatData(recipe))
            return false;

        try {
            HeatDisplay display = heatDisplay(recipe);
            if (display == null || display.sources().isEmpty())
                return false;

            graphics.renderItem(display.sources().get(0), sourceX, sourceY);
            if (!display.catalyst().isEmpty())
                graphics.renderItem(display.catalyst(), sourceX + 19, sourceY);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Gives the first resolved source stack, or the fallback when there is no heat data, no
     * source, or a failed lookup. It skips the hasCustomHeatData check, so it also answers for
     * heated and superheated when the heat mod holds data for them.
     */
    public static ItemStack getHeatSourceDisplayStack(ProcessingRecipe<?, ?> recipe, ItemStack fallback) {
        try {
            HeatDisplay display = heatDisplay(recipe);
            if (display == null || display.sources().isEmpty())
                return fallback;
            return display.sources().get(0);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Falls back only when there is no heat data or a lookup fails. With heat data but an empty
     * catalyst, it returns ItemStack.EMPTY instead of the fallback.
     */
    public static ItemStack getHeatCatalystDisplayStack(ProcessingRecipe<?, ?> recipe, ItemStack fallback) {
        try {
            HeatDisplay display = heatDisplay(recipe);
            if (display == null)
                return fallback;
            return display.catalyst().isEmpty() ? ItemStack.EMPTY : display.catalyst();
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * True only when the heat mod is loaded, the recipe needs heat, the serialized requirement is
     * neither "heated" nor "superheated", and the heat mod maps it to heat data. Those two names
     * count as having no custom heat data even when data exists for them.
     */
    public static boolean hasCustomHeatData(ProcessingRecipe<?, ?> recipe) {
        if (!isLoaded() || recipe == null || recipe.getRequiredHeat() == HeatCondition.NONE)
            return false;

        try {
            String heat = recipe.getRequiredHeat().serialize();
            if ("heated".equals(heat) || "superheated".equals(heat))
                return false;
            return exactHeatData(recipe) != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Reads getColor from the recipe's heat data. The cast unboxes the result, so a null or
     * non-Integer value throws and yields the fallback, as missing data does.
     */
    public static int getHeatColor(ProcessingRecipe<?, ?> recipe, int fallback) {
        try {
            Object heatData = exactHeatData(recipe);
            if (heatData == null)
                return fallback;

            Method getColor = heatData.getClass().getMethod("getColor");
            return (int) getColor.invoke(heatData);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Title-cases the heat data's name when there is one, otherwise the recipe's serialized
     * requirement. Lookup errors fall through to the second form.
     */
    public static String getHeatLabel(ProcessingRecipe<?, ?> recipe) {
        try {
            Object heatData = exactHeatData(recipe);
            if (heatData != null) {
                Method getName = heatData.getClass().getMethod("getName");
                return titleCase((String) getName.invoke(heatData));
            }
        } catch (Throwable ignored) {
        }

        return titleCase(recipe.getRequiredHeat().serialize());
    }

    /**
     * Drops everything up to the first colon, turns underscores into spaces and upper-cases only
     * the first character, so "ns:very_hot" becomes "Very hot". Null or blank input gives an empty
     * string.
     */
    private static String titleCase(String value) {
        if (value == null || value.isBlank())
            return "";

        String clean = value.contains(":") ? value.substring(value.indexOf(':') + 1) : value;
        clean = clean.replace('_', ' ');
        return Character.toUpperCase(clean.charAt(0)) + clean.substring(1);
    }

    /**
     * Treats both an empty stack and an air stack as nothing to show.
     */
    public static boolean isEmptyDisplay(ItemStack stack) {
        return stack.isEmpty() || stack.is(Items.AIR);
    }

    /**
     * Calls a draw(GuiGraphics, int, int) method found on the burner's runtime class. If there is
     * none or it throws, nothing is drawn and no error escapes.
     */
    public static void drawDefaultHeatSource(Object burner, Object guiGraphics, int x, int y) {
        try {
            Method method = burner.getClass().getMethod("draw", Class.forName("net.minecraft.client.gui.GuiGraphics"),
                    int.class, int.class);
            method.invoke(burner, guiGraphics, x, y);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Prefers the heat data's own display item. If that is null or empty, it uses the stacks
     * from the heat mod's renderer helper, which may leave the sources empty. A null catalyst
     * becomes ItemStack.EMPTY, so callers never receive null.
     */
    private static HeatDisplay heatDisplay(ProcessingRecipe<?, ?> recipe) throws Exception {
        Object heatData = exactHeatData(recipe);

        if (heatData == null)
            return null;

        List<ItemStack> sources = new ArrayList<>();
        Method getHeatSourceDisplayItem = heatData.getClass().getMethod("getHeatSourceDisplayItem");
        ItemStack source = (ItemStack) getHeatSourceDisplayItem.invoke(heatData);
        // A usable display item replaces the helper's stacks rather than joining them.
        if (source != null && !source.isEmpty())
            sources.add(source);
        else
            sources.addAll(heatSourceSlotStacks(heatData));

        Method getCatalystDisplayItem = heatData.getClass().getMethod("getCatalystDisplayItem");
        ItemStack catalyst = (ItemStack) getCatalystDisplayItem.invoke(heatData);
        return new HeatDisplay(sources, catalyst == null ? ItemStack.EMPTY : catalyst);
    }

    /**
     * Scans all heat data held by the manager and returns the first whose name meets the recipe's
     * requirement under its context, or null.
     */
    private static Object matchingHeatData(ProcessingRecipe<?, ?> recipe) throws Exception {
        Object heatManager = heatManager();
        Object context = heatRecipeContext(recipe);
        String requiredHeatName = heatName(recipe.getRequiredHeat());

        Method matchesHeatRequirement = heatManager.getClass().getMethod("matchesHeatRequirement", String.class,
                String.class, Class.forName(HEAT_RECIPE_CONTEXT));
        Method getAllHeatDatas = heatManager.getClass().getMethod("getAllHeatDatas");

        for (Object heatData : (Iterable<?>) getAllHeatDatas.invoke(heatManager)) {
            Method getName = heatData.getClass().getMethod("getName");
            String sourceHeatName = (String) getName.invoke(heatData);
            if (!Boolean.TRUE.equals(matchesHeatRequirement.invoke(heatManager, sourceHeatName, requiredHeatName,
                    context)))
                continue;
            return heatData;
        }

        return null;
    }

    /**
     * Maps the recipe's HeatCondition to the heat mod's HeatLevel, then to the heat data for that
     * level. A null at either step means the condition has no heat data.
     */
    private static Object exactHeatData(ProcessingRecipe<?, ?> recipe) throws Exception {
        Object heatManager = heatManager();
        Method getHeatLevel = heatManager.getClass().getMethod("getHeatLevel", HeatCondition.class);
        Object heatLevel = getHeatLevel.invoke(heatManager, recipe.getRequiredHeat());
        if (heatLevel == null)
            return null;

        Method getHeatData = heatManager.getClass().getMethod("getHeatData", BlazeBurnerBlock.HeatLevel.class);
        return getHeatData.invoke(heatManager, heatLevel);
    }

    /**
     * Keeps only ItemStack entries that are not empty. A failure or a non-list result gives an
     * empty list.
     */
    private static List<ItemStack> heatSourceSlotStacks(Object heatData) {
        try {
            Class<?> helper = Class.forName("com.xiaohunao.create_heat_js.common.utils.HeatSourceRendererHelper");
            Method method = helper.getMethod("getHeatSourceSlotItemStacks",
                    Class.forName("com.xiaohunao.create_heat_js.common.HeatData"));
            Object result = method.invoke(null, heatData);
            if (result instanceof List<?>) {
                List<ItemStack> stacks = new ArrayList<>();
                for (Object item : (List<?>) result)
                    if (item instanceof ItemStack stack && !stack.isEmpty())
                        stacks.add(stack);
                return stacks;
            }
        } catch (Throwable ignored) {
        }
        return List.of();
    }

    /**
     * Holds a possibly empty source list and a catalyst that heatDisplay sets to ItemStack.EMPTY
     * rather than null.
     */
    private record HeatDisplay(List<ItemStack> sources, ItemStack catalyst) {
    }
}
