/*
 * Tests how casting and compression molding recipes carry a heat requirement into a running
 * server: matching against basins over burners or HeatJS source blocks, spout filling of a casting
 * basin, JEI heat rows and casting views, and the HeatJS helper methods. The Play script installs
 * the HeatJS levels and five recipes; start() launches it once and caches the recipes, castings by
 * lava amount and moldings superheated then heated, which the tests pick by index. stop() clears
 * the HeatJS levels again. Expected values switch on HEATJS wherever a HeatJS level decides the
 * outcome.
 */
package dev.syvivo.dgjs;

import static com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel.*;
import static com.simibubi.create.content.processing.recipe.HeatCondition.SUPERHEATED;
import static dev.syvivo.dgjs.compat.heatjs.DGJSHeatJSCompat.heatPositions;
import static dev.syvivo.dgjs.compat.heatjs.DGJSHeatJSJeiCompat.*;
import static dev.syvivo.dgjs.heat.DGJSHeatJSCompat.*;
import static dev.syvivo.dgjs.jei.DGJSHeatSlotReplacer.replace;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jesz.createdieselgenerators.CDGRecipes;
import com.jesz.createdieselgenerators.compat.jei.*;
import com.jesz.createdieselgenerators.content.molds.*;
import com.simibubi.create.*;
import com.simibubi.create.compat.jei.category.BasinCategory;
import com.simibubi.create.content.processing.basin.*;
import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.syvivo.dgjs.heat.DGJSHeatJSCompat;
import java.util.List;
import mezz.jei.library.RecipeLayout;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.*;

@Tag("heat")
class HeatTest {
	static final boolean HEATJS = ModList.get().isLoaded("create_heat_js");
	/**
	 * Plain blocks that the HeatJS levels use as heat sources; COLD's level has no condition.
	 */
	static final Block CORE = new Block(), COLD = new Block(); // HeatJS heat sources; COLD has no condition
	static final String HOT = "kubejs:blazing_hot";
	static Level level;
	static List<CastingRecipe> castings; // none 250 mB, heated 500, superheated 750
	static List<BasinRecipe> moldings; // superheated, heated
	/**
	 * Counts the basins made, so each gets its own x position and no basin or burner overwrites
	 * another.
	 */
	static int basins;

	/** Server script: the recipes; HeatJS config levels. */
	public static class Play implements Runnable {
		public void run() {
			heatJS(true);
			ServerEvents.RECIPES.<RecipesKubeEvent>listen(event -> {
				String casting = "createdieselgenerators:casting", molding = "createdieselgenerators:compression_molding";
				event.recipe(casting, "bucket", "m", lava(250));
				event.recipe(casting, "lava_bucket", "m", lava(500)).call("heated");
				event.recipe(casting, "water_bucket", "m", lava(750)).call("superheated");
				event.recipe(molding, "lava_bucket", "m", "bucket").call("superheated");
				return event.recipe(molding, "water_bucket", "m", "bucket").call("heated");
			});
		}
	}

	/**
	 * Clears HeatJS's manager on every call so repeated calls do not stack entries; with add it
	 * registers HOT, tied to Create's SUPERHEATED condition, the SEETHING burner level, a colour,
	 * CORE and a bucket item, plus a cold level on COLD with no condition. Does nothing without
	 * HeatJS; reflection failures are rethrown unchecked.
	 */
	static void heatJS(boolean add) {
		if (HEATJS) try {
			String heat = "com.xiaohunao.create_heat_js.common.Heat";
			Class<?> managerClass = Class.forName(heat + "Manager"), dataClass = Class.forName(heat + "Data");
			Object manager = managerClass.getMethod("getInstance").invoke(null);
			managerClass.getMethod("clear").invoke(manager);
			if (add) {
				var register = managerClass.getMethod("register", dataClass);
				var data = dataClass.getConstructors()[0];
				register.invoke(manager, data.newInstance(HOT, SUPERHEATED, SEETHING, 0x3366FF, CORE, Items.BUCKET, null, null));
				register.invoke(manager, data.newInstance("kubejs:cold", null, null, 0, COLD, Items.BUCKET, null, null));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		level = standin.launch.Launcher.start(Play.class.getName()).server();
		// The lists keep the order stated on the fields above, which every test relies on when it
		// picks a recipe by index.
		castings = level.getRecipeManager().getAllRecipesFor(CDGRecipes.CASTING.getType()).stream().map(holder -> (CastingRecipe) holder.value()).toList();
		moldings = level.getRecipeManager().getAllRecipesFor(CDGRecipes.COMPRESSION_MOLDING.getType()).stream().map(holder -> (BasinRecipe) holder.value()).toList();
	}

	@AfterAll
	static void stop() {
		heatJS(false);
	}

	static FluidStack lava(int mb) {
		return new FluidStack(Fluids.LAVA, mb);
	}

	/** A basin over a burner at the heat level or a HeatJS source block; in no level for null. */
	static BasinBlockEntity basin(Object heat) {
		var basin = new BasinBlockEntity(new BlockPos(basins++, 64, 0));
		// Matches the mold m that every script recipe uses.
		basin.mold = "m";
		// A null heat leaves the basin out of the level, so it has no heat source and a spout
		// cannot find it.
		if (heat != null) {
			level.setBlockAndUpdate(basin.getBlockPos().below(), (heat instanceof Block block ? block : AllBlocks.BLAZE_BURNER_BLOCK).defaultBlockState().setValue(heat));
			level.setBlockEntity(basin);
		}
		return basin;
	}

	/**
	 * Returns the amount the casting takes; a negative mb offers its absolute value as a
	 * simulation, which adds no output, as spout shows.
	 */
	static int fill(BasinBlockEntity basin, int mb) { // < 0 simulates
		return new BasinSpoutCasting().fillBlock(level, basin.getBlockPos(), null, lava(Math.abs(mb)), mb < 0);
	}

	static String heatRow(BasinRecipe recipe, BasinCategory category) {
		var layout = new RecipeLayout();
		category.setRecipe(layout, recipe, null);
		// Keeps the slots at y 81, the row where the basin category puts heat items, as a list of
		// each slot's first ingredient.
		return layout.slots.stream().filter(slot -> slot.y == 81).map(slot -> slot.ingredients.getFirst()).toList() + "";
	}

	static String view(CastingRecipe recipe) {
		var layout = new RecipeLayout();
		var graphics = new GuiGraphics();
		var category = new CastingCategory();
		category.setRecipe(layout, recipe, null);
		category.draw(recipe, layout, graphics, 0, 0);
		// Joins the layout's slots and the draw calls into one string for comparison.
		return layout.slots + " " + graphics.calls;
	}

	@Test
	void casting() {
		// Each basin is tried against the three castings with 750 mB of lava: no heat source and
		// COLD match only the no-heat recipe; a KINDLED burner also matches heated; CORE matches
		// heated and superheated only when HeatJS gives it its level.
		assertEquals(List.of(true, false, false, true, true, false, true, HEATJS, HEATJS, true, false, false),
			List.of(basin(null), basin(KINDLED), basin(CORE), basin(COLD)).stream().flatMap(basin -> castings.stream().map(recipe -> recipe.matches(basin, lava(750)))).toList());
	}

	@Test
	void spout() {
		var basin = basin(SEETHING);
		// Over a SEETHING burner every casting matches: 1000 mB is taken as 750 by the superheated
		// recipe and 600 as 500 by the heated one, 100 is below the smallest 250 mB recipe, the
		// simulated 1000 adds no output, and a basin outside the level takes nothing.
		assertEquals(List.of(750, 500, 0, 750, 0), List.of(fill(basin, 1000), fill(basin, 600), fill(basin, 100), fill(basin, -1000), fill(basin(null), 1000)));
		assertEquals("[1 minecraft:water_bucket, 1 minecraft:lava_bucket]", basin.outputs + "");
	}

	@Test
	void moldingJei() {
		var category = new CompressionMoldingCategory();
		// With HeatJS the superheated molding's burner slot shows the HOT level's bucket in place
		// of the blaze burner.
		String burner = "[1 create:blaze_burner", cake = ", 1 create:blaze_cake]", own = HEATJS ? "[1 minecraft:bucket" + cake : burner + cake;
		// flag reset for a recipe without HeatJS data; other basin categories keep Create's slots
		assertEquals(List.of(own, burner + "]", own, burner + cake),
			List.of(heatRow(moldings.get(0), category), heatRow(moldings.get(1), category), heatRow(moldings.get(0), category), heatRow(moldings.get(0), new BasinCategory(null))));
	}

	@Test
	void castingJei() {
		var recipe = castings.get(2);
		// default look even with HeatJS data for a built-in level
		assertEquals("[INPUT 27,32 [750 mB minecraft:lava], OUTPUT 132,32 [1 minecraft:water_bucket]] [text 60,10 #404040 Mold: m]", view(recipe));
		// With HeatJS the label and colour come from the HOT level; without it the label is
		// Create's and the colour the given fallback 7. drawHeatDisplay returns false either way.
		assertEquals(List.of(HEATJS ? "Blazing hot" : "Superheated", HEATJS ? 0x3366FF : 7, false), List.of(getHeatLabel(recipe), getHeatColor(recipe, 7), drawHeatDisplay(new GuiGraphics(), recipe, 0, 0)));
	}

	@Test
	void heatHelpers() {
		var recipe = castings.get(2);
		ItemStack burner = AllBlocks.BLAZE_BURNER.asStack(), cake = AllItems.BLAZE_CAKE.asStack(), bucket = new ItemStack(Items.BUCKET);
		// With HeatJS the burner becomes the level's bucket and the blaze cake becomes an empty
		// stack; any other stack passes through unchanged.
		assertEquals((HEATJS ? List.of(bucket, ItemStack.EMPTY, bucket) : List.of(burner, cake, bucket)) + "", List.of(burner, cake, bucket).stream().map(stack -> replace(recipe, stack)).toList() + "");
		var pos = new BlockPos(0, 80, 0);
		// Plain heatPositions calls resolve to the compat.heatjs method through its single static
		// import, while the qualified call uses the heat package class; the two lay out positions
		// differently.
		var square = (List<BlockPos>) DGJSHeatJSCompat.heatPositions(pos, 2); // even widths round down: 3x3
		// The compat.heatjs method spans width by width blocks from below pos toward positive x
		// and z, and nothing for width 0; the heat class gives the one block below for width 0 and
		// a centred square for 2.
		assertEquals(List.of(List.of(pos.below(), pos.offset(0, -1, 1), pos.offset(1, -1, 0), pos.offset(1, -1, 1)), List.of(), List.of(pos.below()), 9, pos.offset(-1, -1, -1), pos.offset(1, -1, 1)),
			List.of(heatPositions(pos, 2), heatPositions(pos, 0), DGJSHeatJSCompat.heatPositions(pos, 0), square.size(), square.getFirst(), square.getLast()));
		// CORE at the square's last corner is the only heat source here, under a NONE burner.
		level.setBlockAndUpdate(pos.offset(1, -1, 1), CORE.defaultBlockState());
		// A no-heat requirement is met by NONE and SUPERHEATED by SEETHING without any level;
		// SUPERHEATED over a NONE burner is met only when HeatJS finds CORE in the square.
		// Requirements become lowercase, and the HOT id maps to its condition only when HeatJS
		// knows it.
		assertEquals(List.of(true, true, HEATJS, "heated", HEATJS ? "superheated" : HOT), List.of(testHeat(null, square, recipe, castings.get(0).getRequiredHeat(), NONE),
			testHeat(null, square, recipe, SUPERHEATED, SEETHING), testHeat(level, square, recipe, SUPERHEATED, NONE), normalizeHeatRequirement("HEATED"), normalizeHeatRequirement(HOT)));
		var layout = new RecipeLayout();
		addBlazeBurnerSlot(layout, 1, 2);
		addBlazeCakeSlot(layout, 3, 4);
		// The burner slot is render-only and the cake slot is a catalyst.
		assertEquals("[RENDER_ONLY 1,2 [" + burner + "], CATALYST 3,4 [" + cake + "]]", layout.slots + "");
	}
}
