// Stand-in for JEI's plugin loading: records the categories, recipes and info pages that plugins register.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class JeiHost implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final List<InfoPage> infoPages = new ArrayList<>();

    public record InfoPage(List<?> ingredients, IIngredientType<?> type, List<Component> descriptions) {
    }

    public record Drawable(String kind, Object content) implements IDrawable {
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        categories.addAll(List.of(added));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> ingredientType, Component... descriptions) {
        if (ingredients.isEmpty()) {
            throw new IllegalArgumentException("An info page needs at least one ingredient");
        }
        infoPages.add(new InfoPage(ingredients, ingredientType, List.of(descriptions)));
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        // Drawables here only record their kind and their size or stack; nothing is ever drawn.
        return new Drawable("blank", width + "x" + height);
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new Drawable("item", stack);
    }
}
