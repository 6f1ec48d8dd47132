// Stand-in for KubeJS's IngredientComponent: an ingredient, or an item id from a script.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class IngredientComponent implements RecipeComponent<Ingredient> {
    public static final RecipeComponentType<Ingredient> INGREDIENT = new RecipeComponentType<>(ResourceLocation.fromNamespaceAndPath("kubejs", "ingredient"), new IngredientComponent());

    @Override
    public Ingredient wrap(Object from) {
        return from instanceof Ingredient ingredient ? ingredient : Ingredient.of(ItemStackComponent.item(String.valueOf(from)));
    }

    @Override
    public JsonElement toJson(Ingredient value) {
        JsonObject json = new JsonObject();
        // Only the first item is written; KubeJS encodes the whole ingredient, tags included.
        json.addProperty("item", BuiltInRegistries.ITEM.getKey(value.items().getFirst()).toString());
        return json;
    }
}
