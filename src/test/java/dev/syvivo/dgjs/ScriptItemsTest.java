/*
 * Checks the startup script's hammer and wire cutter items, the dg_js:output recipe component and
 * the data component type infos, all after one launch in start(). Script registers three items
 * through the mod's builder types, each with its own max damage, and the tests read them back from
 * the item registry under the kubejs namespace.
 */
package dev.syvivo.dgjs;

import static com.simibubi.create.AllDataComponents.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.jesz.createdieselgenerators.content.tools.hammer.HammerItem;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttersItem;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import dev.latvian.mods.kubejs.item.ItemBuilder;
import dev.latvian.mods.kubejs.plugin.builtin.event.StartupEvents;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;
import dev.latvian.mods.kubejs.script.*;
import dev.latvian.mods.rhino.type.TypeInfo;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.launch.Launcher;

class ScriptItemsTest {
	public static class Script implements Runnable {
		public void run() {
			StartupEvents.REGISTRY.<RegistryKubeEvent<?>>listen("item", e -> {
				((ItemBuilder) e.create("hammer", "createdieselgenerators:hammer")).maxDamage(100);
				((ItemBuilder) e.create("big_hammer", "createdieselgenerators:hammer")).maxDamage(900);
				((ItemBuilder) e.create("cutters", "createdieselgenerators:wire_cutters")).maxDamage(300);
				return null;
			});
		}
	}

	@BeforeAll
	static void start() throws Exception {
		Launcher.start(Script.class.getName());
	}

	static Item item(String id) {
		return BuiltInRegistries.ITEM.get(ResourceLocation.parse("kubejs:" + id));
	}

	static int damage(Class<? extends Item> type, String id) {
		// assertInstanceOf checks the item's class and returns it, so a wrong builder type fails
		// before the durability is read.
		return new ItemStack(assertInstanceOf(type, item(id))).getMaxDamage();
	}

	@Test
	void scriptToolsKeepDurability() {
		assertEquals(100, damage(HammerItem.class, "hammer"));
		assertEquals(900, damage(HammerItem.class, "big_hammer"));
		assertEquals(300, damage(WireCuttersItem.class, "cutters"));
	}

	@Test
	void outputComponentById() {
		var c = (RecipeComponent<Object>) RecipeComponentTypeRegistry.TYPES.get(ResourceLocation.parse("dg_js:output")).instance();
		// Wrapping an ItemStack gives a ProcessingOutput with chance 1, which toJson writes as id,
		// count and chance.
		var out = (ProcessingOutput) c.wrap(new ItemStack(item("cutters"), 2));
		assertEquals(JsonParser.parseString("{id:'kubejs:cutters',count:2,chance:1.0}"), c.toJson(out));
		// an output is a script's Output and passes through as it is
		var half = new ProcessingOutput(out.getStack(), 0.5f);
		// The Output binding holds a class, so this checks that the mixin makes any
		// ProcessingOutput, even one with chance 0.5, an instance of it.
		assertTrue(((Class<?>) BindingRegistry.BINDINGS.get("Output")).isInstance(half));
		assertSame(half, c.wrap(half));
	}

	@Test
	void dataComponentValueTypes() {
		// The registry must hold exactly these three entries, each with its value type.
		assertEquals(Map.of(BACKTANK_AIR, TypeInfo.of(Integer.class), INFERRED_FROM_RECIPE, TypeInfo.of(Boolean.class), SCHEMATIC_FILE, TypeInfo.of(String.class)), DataComponentTypeInfoRegistry.TYPES);
	}
}
