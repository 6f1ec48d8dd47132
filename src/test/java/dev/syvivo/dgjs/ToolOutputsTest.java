package dev.syvivo.dgjs;

import static com.jesz.createdieselgenerators.CDGDataComponents.PROCESSING_ITEM;
import static net.minecraft.core.component.DataComponents.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.jesz.createdieselgenerators.CDGDataComponents.ProcessingItem;
import com.jesz.createdieselgenerators.compat.jei.HammeringCategory;
import com.jesz.createdieselgenerators.compat.jei.WireCuttingCategory;
import com.jesz.createdieselgenerators.content.tools.hammer.*;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.*;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.syvivo.dgjs.recipes.DGJSModifyCraftingItemKubeEvent;
import dev.syvivo.dgjs.recipes.DGJSModifyResultHandler;

import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.RecipeLayout;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import standin.launch.Launcher;

/**
 * Tests hammering and wire cutting recipes whose kubejs:modify_result field names a script
 * handler. load() builds recipes from short specs; assembling one runs the named handler on a copy
 * of the result. The tests cover what a handler returns or sets, the event's copy helpers, tool
 * use that hands every rolled output to the player, and the JEI slot layouts. Handlers are
 * registered by name on MODIFY_RECIPE_RESULT, and an empty name leaves the result as it is.
 */
class ToolOutputsTest {
	/** Items, and a modify-result script copying the input's enchantments and name onto the result. */
	public static class Scripts implements Runnable {
		/**
		 * Static fields register both items when the class loads; SWORD's durability of 250 is
		 * what copyHelpers checks against.
		 */
		static final Item NUGGET = Items.register("iron_nugget", new Item(new Item.Properties()));
		static final Item SWORD = Items.register("iron_sword", new Item(new Item.Properties().durability(250)));

		@Override
		public void run() {
			ServerEvents.MODIFY_RECIPE_RESULT.<DGJSModifyCraftingItemKubeEvent>listen("keep_name", e -> {
				// Slot 0 of the grid holds the tool's input, so its enchantments and name go onto
				// the result.
				e.transfer(e.grid.getItem(0), "enchants", "name");
				return null;
			});
		}
	}

	static final Item NUGGET = Scripts.NUGGET;

	/** Loads hammering (h) or wire-cutting (w) recipes t:0, t:1, ...: "h,name,n,chance". */
	static RecipeManager load(String... specs) {
		// Linked so ids follow spec order: each id uses the map's size before the put, giving t:0,
		// t:1 and so on.
		var jsons = new java.util.LinkedHashMap<ResourceLocation, com.google.gson.JsonElement>();
		for (var spec : specs) {
			var s = spec.split(",");
			// For h,keep_name,3,0.5 this makes t:0 a hammering recipe with modify_result
			// keep_name, a bucket ingredient and three nugget results of chance 0.5; substring(1)
			// cuts the leading comma of the repeated results, so n must be at least 1.
			jsons.put(ResourceLocation.parse("t:" + jsons.size()), JsonParser.parseString("{\"type\":\"createdieselgenerators:" + (s[0].equals("h") ? "hammering" : "wire_cutting")
					+ "\",\"kubejs:modify_result\":\"" + s[1] + "\",\"ingredients\":[{\"item\":\"minecraft:bucket\"}],\"results\":["
					+ (",{\"id\":\"minecraft:iron_nugget\",\"chance\":" + s[3] + "}").repeat(Integer.parseInt(s[2])).substring(1) + "]}"));
		}
		var manager = new RecipeManager();
		manager.load(jsons);
		return manager;
	}

	@SuppressWarnings("unchecked")
	static ProcessingRecipe<RecipeInput, ?> recipe(RecipeManager manager, int i) {
		return (ProcessingRecipe<RecipeInput, ?>) manager.byKey(ResourceLocation.parse("t:" + i)).value();
	}

	static ItemStack input() {
		var input = new ItemStack(Items.BUCKET);
		// Enchanted and named so the tests can see which components a handler copies.
		input.set(ENCHANTMENTS, Map.of("sharpness", 2));
		input.set(CUSTOM_NAME, Component.literal("Bob"));
		return input;
	}

	@Test
	void modifyResultScriptPatchesACopyOfTheAssembledResult() throws Exception {
		Launcher.start(Scripts.class.getName());
		var manager = load("h,keep_name,3,0.5", "w,,1,1");
		var hammering = recipe(manager, 0);
		var inv = new HammerRecipe.HammerInv(input());
		var result = hammering.assemble(inv, null);
		assertEquals(Map.of("sharpness", 2), result.get(ENCHANTMENTS));
		assertEquals("Bob", result.get(CUSTOM_NAME).getString());
		// The recipe's stored result keeps no name, so the handler patched a copy.
		assertNull(hammering.getRollableResults().getFirst().getStack().get(CUSTOM_NAME));
		// an empty result, and a recipe with no name, stay as they are
		var plain = new ItemStack(NUGGET);
		// Recipe t:1 has an empty modify_result name, so the same stack comes back.
		assertSame(plain, DGJSModifyResultHandler.modifyResult(recipe(manager, 1), inv, null, plain));
		assertSame(ItemStack.EMPTY, DGJSModifyResultHandler.modifyResult(hammering, inv, null, ItemStack.EMPTY));
		// the returned stack wins over the copy; setResult alone replaces the copy
		var sword = new ItemStack(Scripts.SWORD);
		ServerEvents.MODIFY_RECIPE_RESULT.<DGJSModifyCraftingItemKubeEvent>listen("swap", e -> {
			e.transferCustomName(e.grid.getItem(0));
			return sword;
		});
		ServerEvents.MODIFY_RECIPE_RESULT.<DGJSModifyCraftingItemKubeEvent>listen("set", e -> {
			e.setResult(sword);
			return null;
		});
		var named = load("h,swap,1,1", "h,set,1,1");
		// swap names the copy but returns sword, and the returned stack is used; set returns null,
		// yet its setResult still replaces the result.
		assertSame(sword, recipe(named, 0).assemble(inv, null));
		assertSame(sword, recipe(named, 1).assemble(inv, null));
		// a reload drops the names of the reload before
		assertTrue(recipe(load("h,,1,1"), 0).assemble(inv, null).is(NUGGET));
	}

	@Test
	void copyHelpers() {
		var source = input();
		source.setDamageValue(300);
		var event = new DGJSModifyCraftingItemKubeEvent(new HammerRecipe.HammerInv(source), 1, 1, source, 0);
		var all = event.copy(source, new ItemStack(Scripts.SWORD), "all");
		assertEquals("Bob", all.get(CUSTOM_NAME).getString());
		// all copies the damage too, and 300 lands as 250, the sword's durability.
		assertEquals(250, all.getDamageValue());
		// A nugget has no durability, so no damage component is added.
		assertFalse(event.copy(source, new ItemStack(NUGGET), "damage").has(DAMAGE));
		all.set(LORE, List.of());
		// Copying lore from a source without lore removes the result's lore.
		assertFalse(event.copy(source, all, "lore").has(LORE));
		assertThrows(IllegalArgumentException.class, () -> event.copy(source, all, "nope"));
		// An unknown copy key and a result that is not a stack are both rejected.
		assertThrows(IllegalArgumentException.class, () -> event.setResult("x"));
	}

	@Test
	void toolsGiveEveryRolledOutputThroughTheScript() throws Exception {
		Launcher.start(Scripts.class.getName());
		// Chance 1 makes every result roll, so each hammer use gives three named nuggets.
		var level = new ServerLevel(Level.OVERWORLD, 0, new RegistryAccess(), load("h,keep_name,3,1", "w,,1,1"));
		var player = new Player();
		var items = player.getInventory().items;
		var hammer = new ItemStack(new HammerItem(new Item.Properties().durability(100)));
		for (int i = 0; i < 2; i++) {
			// Using the tool clears the processing item, so it is set again before each use.
			hammer.set(PROCESSING_ITEM, new ProcessingItem(input()));
			hammer.getItem().finishUsingItem(hammer, level, player);
		}
		// Two uses times three results give six stacks, and each use costs one damage.
		assertEquals(6, items.size());
		assertTrue(items.stream().allMatch(s -> s.is(NUGGET) && s.get(CUSTOM_NAME).getString().equals("Bob")));
		assertEquals(2, hammer.getDamageValue());
		assertFalse(hammer.has(PROCESSING_ITEM));
		// no recipe takes lava: it goes back and the hammer is not damaged
		hammer.set(PROCESSING_ITEM, new ProcessingItem(new ItemStack(Items.LAVA_BUCKET)));
		hammer.getItem().finishUsingItem(hammer, level, player);
		assertTrue(items.getLast().is(Items.LAVA_BUCKET));
		assertEquals(2, hammer.getDamageValue());
		// wire cutters: a non-player falls through; a player gets the unnamed recipe's plain result
		var cutters = new ItemStack(new WireCuttersItem(new Item.Properties()));
		cutters.set(PROCESSING_ITEM, new ProcessingItem(input()));
		cutters.getItem().finishUsingItem(cutters, level, new LivingEntity());
		// The item stays on the cutters when the user is not a player.
		assertTrue(cutters.has(PROCESSING_ITEM));
		cutters.getItem().finishUsingItem(cutters, level, player);
		assertFalse(items.getLast().has(CUSTOM_NAME));
	}

	@Test
	void jeiToolCategoriesLayOutEveryOutputWithItsChance() {
		var manager = load("h,,1,1", "h,,2,0.5", "w,,5,0.5");
		// The input sits at 27,29; one output goes to 139,27, two sit side by side from 133,27,
		// and five fill two columns upward from y 46 to 8. Only the last slot's tooltip is kept:
		// none at chance 1, 50% otherwise.
		assertEquals(List.of("27,29", "139,27"), slots(new HammeringCategory(), recipe(manager, 0)));
		assertEquals(List.of("27,29", "133,27", "152,27 [Chance: 50%]"), slots(new HammeringCategory(), recipe(manager, 1)));
		assertEquals(List.of("27,29", "133,46", "152,46", "133,27", "152,27", "133,8 [Chance: 50%]"), slots(new WireCuttingCategory(), recipe(manager, 2)));
	}

	@SuppressWarnings("unchecked")
	static <T> List<String> slots(IRecipeCategory<T> category, Object recipe) {
		var layout = new RecipeLayout();
		category.setRecipe(layout, (T) recipe, IFocusGroup.EMPTY);
		// Appends a tooltip only for the last slot, and only when it is not empty.
		return layout.slots.stream().map(s -> s.x + "," + s.y + (s.tooltip.isEmpty() || s != layout.slots.getLast() ? "" : " " + s.tooltip)).toList();
	}
}
