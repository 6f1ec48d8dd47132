// Stand-in for KubeJS's ItemStackComponent: a stack, or "id" / "Nx id" from a script.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemStackComponent implements RecipeComponent<ItemStack> {
    public static final RecipeComponentType<ItemStack> ITEM_STACK = new RecipeComponentType<>(ResourceLocation.fromNamespaceAndPath("kubejs", "item_stack"), new ItemStackComponent());

    @Override
    public ItemStack wrap(Object from) {
        if (from instanceof ItemStack stack) {
            return stack;
        }
        // This accepts only a stack or "Nx id" text, while KubeJS also reads tags, component data
        // and JSON objects.
        String text = String.valueOf(from);
        int x = text.indexOf("x ");
        int count = x > 0 ? Integer.parseInt(text.substring(0, x)) : 1;
        return new ItemStack(item(text.substring(x > 0 ? x + 2 : 0)), count);
    }

    static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        return item;
    }

    @Override
    public JsonElement toJson(ItemStack value) {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(value.getItem()).toString());
        json.addProperty("count", value.getCount());
        return json;
    }
}
