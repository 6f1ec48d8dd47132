/*
 * Checks the fuel types that scripts add through the fuelTypes and fuel_type events: the JSON
 * files written under the KubeJS data folder, the JEI info pages, and the slots and text of the
 * JEI fuel type category. start empties that folder, then launches one game for the whole class
 * with Scripts as its script entry. The first three tests read what that single launch left
 * behind. The last test builds its own event, writes into the same folder, and removes the
 * directory it created.
 */
package dev.syvivo.dgjs.fuel;

import static org.junit.jupiter.api.Assertions.*;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.latvian.mods.kubejs.KubeJSPaths;
import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.syvivo.dgjs.fuel.FuelTypeEventJS.FuelTypeBuilderJS;
import dev.syvivo.dgjs.jei.DGJSFuelTypeCategory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import mezz.jei.library.JeiHost;
import mezz.jei.library.RecipeLayout;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.launch.Launcher;

public class FuelTypesTest {
	// Both event names: no namespace, a namespace, an id added twice, all-zero, an unknown fluid.
	public static class Scripts implements Runnable {
		public void run() {
			var events = EventGroupRegistry.GROUPS.get("CDGKJSEvents");
			events.get("fuelTypes").<FuelTypeEventJS>listen(e -> {
				// No namespace is given, so the id is expected to become kubejs:diesel, which the
				// fuel_type listener below adds again.
				e.add("diesel", "minecraft:lava").huge(64, 2048, 0.05f).burnerStrength(1.5f);
				e.add("mymod:bio", "minecraft:water").modular(0, 1.2345f, 0.1f).burnerStrength(0.5f);
				return null;
			});
			events.get("fuel_type").<FuelTypeEventJS>listen(e -> {
				// This has the same id as the unprefixed diesel above. The first test expects this
				// later add to replace the earlier one whole, so huge and burner strength fall
				// back to their defaults.
				e.add("kubejs:diesel", "minecraft:lava").normal(70, 2000, 0.05f);
				// Nothing is set here, so every speed and the burner strength stay 0, and no info
				// page is expected for this type.
				e.add("zero", "minecraft:water").burnerStrength(0);
				// dg_js:ghost is meant not to resolve to a fluid, so this type gets no info page
				// but still gets a category entry.
				e.add("mymod:ghost", "dg_js:ghost").normal(1, 1, 1);
				return null;
			});
		}
	}

	static Launcher.Game game;
	static final Path DATA = KubeJSPaths.DATA;

	@BeforeAll
	static void start() throws Exception {
		// Paths are deleted in reverse sorted order, so each file comes before its parent folder;
		// Files.delete throws on a non-empty directory. Starting clean keeps files from earlier
		// runs out of the checks.
		if (Files.exists(DATA)) try (var s = Files.walk(DATA)) {
			for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
		}
		// The game runs once for the whole class, and the tests share it.
		game = Launcher.start(Scripts.class.getName());
	}

	static JsonObject json(String id) throws Exception {
		// The single colon becomes the folder layout, so mymod:bio resolves to
		// DATA/mymod/createdieselgenerators/fuel_type/bio.json.
		return (JsonObject) JsonParser.parseString(Files.readString(DATA.resolve(id.replace(":", "/createdieselgenerators/fuel_type/") + ".json")));
	}

	@Test
	void dataGenerationWritesOneFilePerType() throws Exception {
		// kubejs:diesel replaced: huge and burner strength gone, defaults left
		assertEquals(JsonParser.parseString("{fluid:'minecraft:lava',normal:{speed:70,strength:2000,burn_rate:0.05},modular:{speed:0,strength:0,burn_rate:0},huge:{speed:0,strength:0,burn_rate:0},sound_pitch:1,burner_multiplier:1}"), json("kubejs:diesel"));
		assertEquals(0.5, json("mymod:bio").get("burner_multiplier").getAsDouble());
	}

	@Test
	void infoPagesSkipEmptyTypes() {
		// skipped: the empty type, kubejs:zero, mymod:ghost (no fluid resolves); bio (speeds 0, burner 0.5) kept
		var pages = game.jei().infoPages;
		// Only diesel (lava) and bio (water) are expected to have pages.
		assertEquals("[[1000 mB minecraft:lava], [1000 mB minecraft:water]]", pages.stream().map(JeiHost.InfoPage::ingredients).toList().toString());
		// burn rate x20 and burner strength in %, rounded: 0.05 -> 1, 1.0 -> 100 %, 1.2345 -> 1.23, 2.0 -> 2
		String text = pages.get(0).descriptions().get(0).getString() + pages.get(1).descriptions().get(0).getString();
		// (?s) lets . match across newlines. Each \\S+ covers the text just before Speed, Stress
		// or BurnRate, as long as that text has no whitespace.
		assertTrue(text.matches("(?s).*BurnRate 1\n.* 100 %F.*Modular:\n\\S+Speed 0\n\\S+Stress 1.23\n\\S+BurnRate 2\n.* 50 %"));
	}

	@Test
	void categoryListsGeneratedTypesAndDrawsTheirLines() {
		var category = (DGJSFuelTypeCategory) game.jei().categories.stream().filter(DGJSFuelTypeCategory.class::isInstance).findFirst().get();
		// The double cast is unchecked, so a wrong element type would only fail when an element is
		// used.
		var types = (List<FuelTypeBuilderJS>) (List<?>) game.jei().recipes.get(DGJSFuelTypeCategory.TYPE);
		// The expected order is by namespace, then path, so index 2 below is mymod:bio.
		assertEquals("[kubejs:diesel, kubejs:zero, mymod:bio, mymod:ghost]", types.stream().map(category::getRegistryName).toList().toString());
		var layout = new RecipeLayout();
		var g = new GuiGraphics();
		category.setRecipe(layout, types.get(2), null);
		category.draw(types.get(2), layout, g, 0, 0);
		// The fluid is shown as its bucket item in one render-only slot.
		assertEquals("[RENDER_ONLY 80,4 [1 minecraft:water_bucket]]", layout.slots.toString());
		assertEquals(15, g.calls.size());
		assertEquals(List.of("text 6,26 #404040 Fuel type: mymod:bio", "text 6,34 #404040 Fluid: minecraft:water", "text 6,42 #ffa500 Normal:"), g.calls.subList(0, 3));
		// a Fluid line ending in ':' stays grey
		g = new GuiGraphics();
		category.draw(new FuelTypeEventJS().add("x", "y:"), layout, g, 0, 0);
		assertEquals("text 6,34 #404040 Fluid: y:", g.calls.get(1));
	}

	@Test
	void anIdAddedAgainKeepsItsFirstPlace() throws Exception {
		// a.json is a directory: the first failed write stops the rest, so b.json is never written
		Path dir = DATA.resolve("order/createdieselgenerators/fuel_type");
		Files.createDirectories(dir.resolve("a.json"));
		var e = new FuelTypeEventJS();
		e.add("order:a", "x");
		e.add("order:b", "x");
		// Adding order:a again keeps it ahead of order:b. Its failed write therefore comes first,
		// and b is never reached.
		e.add("order:a", "y");
		assertThrows(RuntimeException.class, e::writeFiles);
		assertFalse(Files.exists(dir.resolve("b.json")));
		// Removes the now-empty directory so it does not stay in the shared data folder.
		Files.delete(dir.resolve("a.json"));
	}
}
