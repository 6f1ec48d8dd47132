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
import net.minecraft.client.Minecraft;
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
	static final boolean HJS = ModList.get().isLoaded("create_heat_js");
	static final Block CORE = new Block(); // HeatJS heat source
	static final String HOT = "kubejs:blazing_hot";
	static Level L;
	static List<CastingRecipe> C; // none 250 mB, heated 500, superheated 750
	static List<BasinRecipe> M; // superheated, heated
	static int n;

	/** Server script: the recipes; HeatJS config levels. */
	public static class Play implements Runnable {
		public void run() {
			heatJS(true);
			ServerEvents.RECIPES.<RecipesKubeEvent>listen(e -> {
				String d = "createdieselgenerators:", c = d + "casting", m = d + "compression_molding";
				e.recipe(c, "bucket", "m", lava(250));
				e.recipe(c, "lava_bucket", "m", lava(500)).call("heated");
				e.recipe(c, "water_bucket", "m", lava(750)).call("superheated");
				e.recipe(m, "lava_bucket", "m", "bucket").call("superheated");
				return e.recipe(m, "water_bucket", "m", "bucket").call("heated");
			});
		}
	}

	static void heatJS(boolean add) {
		if (HJS) try {
			String h = "com.xiaohunao.create_heat_js.common.Heat";
			Class<?> m = Class.forName(h + "Manager"), d = Class.forName(h + "Data");
			Object hm = m.getMethod("getInstance").invoke(null);
			m.getMethod("clear").invoke(hm);
			if (add)
				m.getMethod("register", d).invoke(hm, d.getConstructors()[0].newInstance(HOT, SUPERHEATED, SEETHING, 0x3366FF, CORE, Items.BUCKET, null, null));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		init(standin.launch.Launcher.start(Play.class.getName()).server());
	}

	@AfterAll
	static void stop() {
		heatJS(false);
	}

	static void init(Level l) {
		L = l;
		C = l.getRecipeManager().getAllRecipesFor(CDGRecipes.CASTING.getType()).stream().map(h -> (CastingRecipe) h.value()).toList();
		M = l.getRecipeManager().getAllRecipesFor(CDGRecipes.COMPRESSION_MOLDING.getType()).stream().map(h -> (BasinRecipe) h.value()).toList();
	}

	static FluidStack lava(int mb) {
		return new FluidStack(Fluids.LAVA, mb);
	}

	/** A basin over a burner at heat h or CORE; in no level for null. */
	static BasinBlockEntity basin(Object h) {
		var b = new BasinBlockEntity(new BlockPos(n++, 64, 0));
		b.mold = "m";
		if (h != null) {
			L.setBlockAndUpdate(b.getBlockPos().below(), (h == CORE ? CORE : AllBlocks.BLAZE_BURNER_BLOCK).defaultBlockState().setValue(h));
			L.setBlockEntity(b);
		}
		return b;
	}

	static int fill(BasinBlockEntity b, int mb) { // < 0 simulates
		return new BasinSpoutCasting().fillBlock(L, b.getBlockPos(), null, lava(Math.abs(mb)), mb < 0);
	}

	static String heatRow(BasinRecipe r, BasinCategory c) {
		var l = new RecipeLayout();
		c.setRecipe(l, r, null);
		return l.slots.stream().filter(s -> s.y == 81).map(s -> s.ingredients.getFirst()).toList() + "";
	}

	static String view(CastingRecipe r) {
		var l = new RecipeLayout();
		var g = new GuiGraphics();
		var c = new CastingCategory();
		c.setRecipe(l, r, null);
		c.draw(r, l, g, 0, 0);
		return l.slots + " " + g.calls;
	}

	@Test
	void casting() {
		assertEquals(List.of(true, false, false, true, true, false, true, HJS, HJS),
			List.of(basin(null), basin(KINDLED), basin(CORE)).stream().flatMap(b -> C.stream().map(r -> r.matches(b, lava(750)))).toList());
	}

	@Test
	void spout() {
		var b = basin(SEETHING);
		assertEquals(List.of(750, 500, 0, 750, 0), List.of(fill(b, 1000), fill(b, 600), fill(b, 100), fill(b, -1000), fill(basin(null), 1000)));
		assertEquals("[1 minecraft:water_bucket, 1 minecraft:lava_bucket]", b.outputs + "");
	}

	@Test
	void moldingJei() {
		var c = new CompressionMoldingCategory();
		String b = "[1 create:blaze_burner", k = ", 1 create:blaze_cake]", own = HJS ? "[1 minecraft:bucket" + k : b + k;
		// flag reset for a recipe without HeatJS data; other basin categories keep Create's slots
		assertEquals(List.of(own, b + "]", own, b + k),
			List.of(heatRow(M.get(0), c), heatRow(M.get(1), c), heatRow(M.get(0), c), heatRow(M.get(0), new BasinCategory(null))));
	}

	@Test
	void castingJei() {
		var r = C.get(2);
		// default look even with HeatJS data for a built-in level
		assertEquals("[INPUT 27,32 [750 mB minecraft:lava], OUTPUT 132,32 [1 minecraft:water_bucket]] [text 60,10 #404040 Mold: m]", view(r));
		assertEquals(List.of(HJS ? "Blazing hot" : "Superheated", HJS ? 0x3366FF : 7, false), List.of(getHeatLabel(r), getHeatColor(r, 7), drawHeatDisplay(new GuiGraphics(), r, 0, 0)));
	}

	@Test
	void heatHelpers() {
		var r = C.get(2);
		ItemStack burner = AllBlocks.BLAZE_BURNER.asStack(), cake = AllItems.BLAZE_CAKE.asStack(), bucket = new ItemStack(Items.BUCKET);
		assertEquals((HJS ? List.of(bucket, ItemStack.EMPTY, bucket) : List.of(burner, cake, bucket)) + "", List.of(burner, cake, bucket).stream().map(s -> replace(r, s)).toList() + "");
		var p = new BlockPos(0, 80, 0);
		var square = (List<BlockPos>) DGJSHeatJSCompat.heatPositions(p, 2); // even widths round down: 3x3
		assertEquals(List.of(List.of(p.below(), p.offset(0, -1, 1), p.offset(1, -1, 0), p.offset(1, -1, 1)), List.of(), List.of(p.below()), 9, p.offset(-1, -1, -1), p.offset(1, -1, 1)),
			List.of(heatPositions(p, 2), heatPositions(p, 0), DGJSHeatJSCompat.heatPositions(p, 0), square.size(), square.getFirst(), square.getLast()));
		L.setBlockAndUpdate(p.offset(1, -1, 1), CORE.defaultBlockState());
		assertEquals(List.of(true, true, HJS, "heated", HJS ? "superheated" : HOT), List.of(testHeat(null, square, r, C.get(0).getRequiredHeat(), NONE),
			testHeat(null, square, r, SUPERHEATED, SEETHING), testHeat(L, square, r, SUPERHEATED, NONE), normalizeHeatRequirement("HEATED"), normalizeHeatRequirement(HOT)));
		var l = new RecipeLayout();
		addBlazeBurnerSlot(l, 1, 2);
		addBlazeCakeSlot(l, 3, 4);
		assertEquals("[RENDER_ONLY 1,2 [" + burner + "], CATALYST 3,4 [" + cake + "]]", l.slots + "");
	}

	/** Plays in the loaded game, at exit. */
	public static class Look implements Runnable {
		public void run() {
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				init(Minecraft.getInstance().level);
				for (var h : List.of(NONE, KINDLED, SEETHING, CORE)) {
					var b = basin(h);
					System.out.println("[Play] over " + (h == CORE ? "HeatJS" : h) + " fills " + List.of(fill(b, 1000), fill(b, 600), fill(b, 100)) + " " + b.outputs);
				}
				C.forEach(r -> System.out.println("[JEI] " + view(r) + " " + getHeatLabel(r)));
				M.forEach(r -> System.out.println("[JEI] " + heatRow(r, new CompressionMoldingCategory())));
			}));
		}
	}
}
