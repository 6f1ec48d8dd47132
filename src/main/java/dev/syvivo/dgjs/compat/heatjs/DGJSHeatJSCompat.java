/*
 * Bridges to the optional HeatJS mod entirely through reflection, so this class loads even when
 * HeatJS is absent. isLoaded probes once for the HeatJS manager class and caches the answer, and
 * each public method that needs HeatJS consults it first. normalizeHeatRequirement turns a
 * script's heat name into a lowercase Create HeatCondition name. testHeat decides whether heat
 * providers at given block positions satisfy a required condition, falling back to Create's plain
 * blaze burner test when HeatJS is missing, no provider matches, or a reflective call fails.
 * testBasinHeat and heatPositions supply the positions for one basin and for a square multiblock.
 */
package dev.syvivo.dgjs.compat.heatjs;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DGJSHeatJSCompat {
    private static final String HEAT_MANAGER = "com.xiaohunao.create_heat_js.common.HeatManager";
    private static final String HEAT_RECIPE_CONTEXT = "com.xiaohunao.create_heat_js.common.HeatRecipeContext";
    /**
     * Null until the first isLoaded call, then set to true or false and reused from then on.
     */
    private static Boolean loaded;

    public static boolean isLoaded() {
        if (loaded != null) {
            return loaded;
        }

        try {
            Class.forName(HEAT_MANAGER);
            loaded = true;
        } catch (ClassNotFoundException e) {
            loaded = false;
        }

        return loaded;
    }

    /**
     * Upper-cases the name in the root locale before the lookup, so heated and HEATED find the
     * same entry. The mapped condition comes back lower-cased, and a null condition gives none.
     */
    public static String normalizeHeatRequirement(String heatLevel) {
        if (!isLoaded()) {
            throw new IllegalArgumentException("HeatJS is not loaded");
        }
        if (heatLevel == null) {
            throw new IllegalArgumentException("No HeatJS heat level given");
        }

        try {
            Object heatManager = getHeatManager();
            Method getHeatData = heatManager.getClass().getMethod("getHeatData", String.class);
            Object heatData = getHeatData.invoke(heatManager, heatLevel.toUpperCase(Locale.ROOT));
            if (heatData == null) {
                throw new IllegalArgumentException("Unknown HeatJS heat level: " + heatLevel);
            }

            Method getCondition = heatData.getClass().getMethod("getCondition");
            HeatCondition condition = (HeatCondition) getCondition.invoke(heatData);
            return condition == null ? HeatCondition.NONE.name().toLowerCase(Locale.ROOT) : condition.name().toLowerCase(Locale.ROOT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not read HeatJS heat level: " + heatLevel, e);
        }
    }

    /**
     * Checks only the block directly under the basin; when the basin has no level yet, the
     * fallback heat level is tested directly.
     */
    public static boolean testBasinHeat(BasinBlockEntity basin, Recipe<?> recipe, HeatCondition requiredHeat, BlazeBurnerBlock.HeatLevel fallbackHeat) {
        Level level = basin.getLevel();
        if (level == null) {
            return requiredHeat.testBlazeBurner(fallbackHeat);
        }

        return testHeat(level, List.of(basin.getBlockPos().below()), recipe, requiredHeat, fallbackHeat);
    }

    public static boolean testHeat(Level level, Iterable<BlockPos> heatPositions, Recipe<?> recipe, HeatCondition requiredHeat, BlazeBurnerBlock.HeatLevel fallbackHeat) {
        // A NONE requirement passes before any level or HeatJS check is made.
        if (requiredHeat == HeatCondition.NONE) {
            return true;
        }

        if (level == null || !isLoaded()) {
            return requiredHeat.testBlazeBurner(fallbackHeat);
        }

        try {
            Object heatManager = getHeatManager();
            // The context and both method handles are resolved once and reused for every position
            // and provider in the loop.
            Object context = createHeatRecipeContext(level, recipe);
            Method getCandidateHeatDatas = heatManager.getClass().getMethod("getCandidateHeatDatas", BlockState.class);
            Method matchesHeatRequirement = heatManager.getClass().getMethod("matchesHeatRequirement", String.class, String.class, Class.forName(HEAT_RECIPE_CONTEXT));

            // The first provider at any position that matches both its heat source and the
            // requirement passes the test. Providers whose source does not match the block are
            // skipped, and one with no condition counts as NONE.
            for (BlockPos pos : heatPositions) {
                BlockState state = level.getBlockState(pos);
                Iterable<?> candidates = (Iterable<?>) getCandidateHeatDatas.invoke(heatManager, state);
                for (Object provider : candidates) {
                    Method matchesHeatSource = provider.getClass().getMethod("matchesHeatSource", Level.class, BlockPos.class, BlockState.class);
                    if (!(Boolean) matchesHeatSource.invoke(provider, level, pos, state)) {
                        continue;
                    }

                    Method getCondition = provider.getClass().getMethod("getCondition");
                    HeatCondition providerCondition = (HeatCondition) getCondition.invoke(provider);
                    String providerHeat = (providerCondition == null ? HeatCondition.NONE : providerCondition).name();
                    boolean matched = (Boolean) matchesHeatRequirement.invoke(heatManager, providerHeat, requiredHeat.name(), context);
                    if (matched) {
                        return true;
                    }
                }
            }
        } catch (ReflectiveOperationException ignored) {
            // fall back to the plain blaze burner check below
        }

        // Reached when no provider matched as well as after a reflective failure, so an unmatched
        // HeatJS lookup still gets the blaze burner check.
        return requiredHeat.testBlazeBurner(fallbackHeat);
    }

    /**
     * Lists a width-by-width square one block below the controller, extending toward +x and +z.
     * For example, width 2 gives offsets (0,-1,0), (0,-1,1), (1,-1,0) and (1,-1,1), and width 0 or
     * less gives an empty list.
     */
    public static List<BlockPos> heatPositions(BlockPos controller, int width) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < width; z++) {
                positions.add(controller.offset(x, -1, z));
            }
        }
        return positions;
    }

    /**
     * Looked up again on each call rather than cached; getInstance is static, so it is invoked
     * with a null receiver.
     */
    private static Object getHeatManager() throws ReflectiveOperationException {
        Class<?> heatManagerClass = Class.forName(HEAT_MANAGER);
        Method getInstance = heatManagerClass.getMethod("getInstance");
        return getInstance.invoke(null);
    }

    private static Object createHeatRecipeContext(Level level, Recipe<?> recipe) throws ReflectiveOperationException {
        Class<?> contextClass = Class.forName(HEAT_RECIPE_CONTEXT);
        Method of = contextClass.getMethod("of", Level.class, Recipe.class);
        return of.invoke(null, level, recipe);
    }
}
