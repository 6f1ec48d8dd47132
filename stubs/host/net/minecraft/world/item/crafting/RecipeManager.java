// Stand-in for Minecraft's RecipeManager: apply turns the data packs' recipe JSON into recipes by their "type".
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();

    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();
        jsons.forEach((id, json) -> {
            // An exception in one recipe, such as a missing "type", ends the whole load here;
            // Minecraft logs it and skips only that recipe.
            JsonObject object = json.getAsJsonObject();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(object.get("type").getAsString()));
            if (serializer == null) {
                System.err.println("Parsing error loading recipe " + id + ": unknown type " + object.get("type"));
                return;
            }
            recipes.put(id, new RecipeHolder<>(id, serializer.fromJson(object)));
        });
        byName = recipes;
    }

    public void load(Map<ResourceLocation, JsonElement> jsons) {
        apply(jsons, null, null);
    }

    /**
     * Gives null for an unknown id, where Minecraft returns an empty Optional.
     */
    public RecipeHolder<?> byKey(ResourceLocation id) {
        return byName.get(id);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return byName.values().stream().filter(h -> h.value().getType() == type).map(h -> (RecipeHolder<T>) h).toList();
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(h -> h.value().matches(input, level)).findFirst();
    }
}
