/*
 * This extends the KubeJS crafting-item modify event with helpers that replace the result item or
 * copy data onto it from another stack. Each transfer method calls the matching copy method with
 * the event's current item as target and stores the result back in item. Each copy method unwraps
 * both arguments to ItemStacks and returns the target untouched if either is empty. Otherwise it
 * copies all components, named components or damage into the target in place, then clamps damage
 * to the target's maximum. The Nbt, Durability and per-component variants forward to these.
 */
package dev.syvivo.dgjs.recipes;

import dev.latvian.mods.kubejs.recipe.ModifyCraftingItemKubeEvent;
import dev.latvian.mods.rhino.Wrapper;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class DGJSModifyCraftingItemKubeEvent extends ModifyCraftingItemKubeEvent {
	public DGJSModifyCraftingItemKubeEvent(RecipeInput grid, int width, int height, ItemStack item, int index) {
		super(grid, width, height, item, index);
	}

	public ItemStack setResult(Object result) {
		// asStack throws for anything that is not an ItemStack, leaving item as it was.
		item = asStack(result);
		return item;
	}

	public ItemStack transferComponents(Object source) {
		item = copyComponents(source, item);
		return item;
	}

	public ItemStack transferNbt(Object source) {
		return transferComponents(source);
	}

	public ItemStack transferComponent(Object source, String component) {
		item = copyComponent(source, item, component);
		return item;
	}

	public ItemStack transfer(Object source, String... components) {
		item = copy(source, item, components);
		return item;
	}

	public ItemStack transferDamage(Object source) {
		item = copyDamage(source, item);
		return item;
	}

	public ItemStack transferDurability(Object source) {
		return transferDamage(source);
	}

	public ItemStack transferEnchantments(Object source) {
		item = copyEnchantments(source, item);
		return item;
	}

	public ItemStack transferStoredEnchantments(Object source) {
		item = copyStoredEnchantments(source, item);
		return item;
	}

	public ItemStack transferCustomName(Object source) {
		item = copyCustomName(source, item);
		return item;
	}

	public ItemStack transferLore(Object source) {
		item = copyLore(source, item);
		return item;
	}

	public ItemStack transferRepairCost(Object source) {
		item = copyRepairCost(source, item);
		return item;
	}

	public ItemStack transferCustomData(Object source) {
		item = copyCustomData(source, item);
		return item;
	}

	/**
	 * applyComponents applies the source's patch, meaning only the components the source changes
	 * from its item's defaults. Components the source has removed are removed from the target too.
	 */
	public ItemStack copyComponents(Object source, Object target) {
		var sourceStack = asStack(source);
		var targetStack = asStack(target);

		if (sourceStack.isEmpty() || targetStack.isEmpty()) {
			return targetStack;
		}

		targetStack.applyComponents(sourceStack.getComponentsPatch());
		// Clamping is needed because the source's damage may exceed the target's durability. For
		// example, damage 300 copied onto an item with max 250 ends as 250.
		clampDamage(targetStack);
		return targetStack;
	}

	public ItemStack copyNbt(Object source, Object target) {
		return copyComponents(source, target);
	}

	public ItemStack copyComponent(Object source, Object target, String component) {
		var sourceStack = asStack(source);
		var targetStack = asStack(target);

		if (sourceStack.isEmpty() || targetStack.isEmpty()) {
			return targetStack;
		}

		// componentType throws for an id that is not registered.
		copyComponentValue(sourceStack, targetStack, componentType(component));
		clampDamage(targetStack);
		return targetStack;
	}

	public ItemStack copy(Object source, Object target, String... components) {
		var sourceStack = asStack(source);
		var targetStack = asStack(target);

		if (sourceStack.isEmpty() || targetStack.isEmpty()) {
			return targetStack;
		}

		for (var component : components) {
			// The words all, components and nbt copy the whole patch. damage and durability copy
			// only the damage value.
			if ("all".equals(component) || "components".equals(component) || "nbt".equals(component)) {
				targetStack.applyComponents(sourceStack.getComponentsPatch());
			} else if ("damage".equals(component) || "durability".equals(component)) {
				// Damage is ignored for a target that cannot take damage.
				if (targetStack.isDamageableItem()) {
					targetStack.setDamageValue(sourceStack.getDamageValue());
				}
			} else {
				// An unknown name throws partway through the loop, and components applied before
				// it stay on the target.
				copyComponentValue(sourceStack, targetStack, componentType(normalizeComponent(component)));
			}
		}

		// Clamping once after the loop covers damage brought in by either a whole patch or a
		// damage entry.
		clampDamage(targetStack);
		return targetStack;
	}

	public ItemStack copyDamage(Object source, Object target) {
		var sourceStack = asStack(source);
		var targetStack = asStack(target);

		if (sourceStack.isEmpty() || targetStack.isEmpty()) {
			return targetStack;
		}

		if (targetStack.isDamageableItem()) {
			targetStack.setDamageValue(sourceStack.getDamageValue());
			clampDamage(targetStack);
		}

		return targetStack;
	}

	public ItemStack copyDurability(Object source, Object target) {
		return copyDamage(source, target);
	}

	public ItemStack copyEnchantments(Object source, Object target) {
		return copyComponent(source, target, "enchantments");
	}

	public ItemStack copyStoredEnchantments(Object source, Object target) {
		return copyComponent(source, target, "stored_enchantments");
	}

	public ItemStack copyCustomName(Object source, Object target) {
		return copyComponent(source, target, "custom_name");
	}

	public ItemStack copyLore(Object source, Object target) {
		return copyComponent(source, target, "lore");
	}

	public ItemStack copyRepairCost(Object source, Object target) {
		return copyComponent(source, target, "repair_cost");
	}

	public ItemStack copyCustomData(Object source, Object target) {
		return copyComponent(source, target, "custom_data");
	}

	private static ItemStack asStack(Object value) {
		var unwrapped = Wrapper.unwrapped(value);

		if (unwrapped instanceof ItemStack stack) {
			return stack;
		}

		throw new IllegalArgumentException("Expected an ItemStack, got: " + unwrapped);
	}

	/**
	 * A name without a colon gets the default namespace, so "lore" becomes minecraft:lore, while
	 * "mod:x" is parsed as written.
	 */
	private static DataComponentType<?> componentType(String component) {
		var id = component.indexOf(':') == -1
			? ResourceLocation.withDefaultNamespace(component)
			: ResourceLocation.parse(component);
		var type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);

		if (type == null) {
			throw new IllegalArgumentException("Unknown item component: " + component);
		}

		return type;
	}

	/**
	 * Only copy applies these aliases. copyComponent passes its name straight to componentType, so
	 * "name" fails there.
	 */
	private static String normalizeComponent(String component) {
		return switch (component) {
			case "name" -> "custom_name";
			case "enchants" -> "enchantments";
			case "stored_enchants" -> "stored_enchantments";
			default -> component;
		};
	}

	/**
	 * When the source lacks the component, it is removed from the target, so afterwards the target
	 * matches the source for that type.
	 */
	private static <T> void copyComponentValue(ItemStack source, ItemStack target, DataComponentType<T> type) {
		var value = source.get(type);

		if (value == null) {
			target.remove(type);
		} else {
			target.set(type, value);
		}
	}

	private static void clampDamage(ItemStack stack) {
		if (stack.isDamageableItem() && stack.getDamageValue() > stack.getMaxDamage()) {
			stack.setDamageValue(stack.getMaxDamage());
		}
	}
}
