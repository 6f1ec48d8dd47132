// Stand-in for KubeJS's RecipeComponent: turns a script value into a recipe value, and that into JSON.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

import java.util.ArrayList;
import java.util.List;

public interface RecipeComponent<T> {
    T wrap(Object from);

    JsonElement toJson(T value);

    default RecipeComponent<List<T>> asList() {
        RecipeComponent<T> element = this;
        return new RecipeComponent<>() {
            public List<T> wrap(Object from) {
                List<T> list = new ArrayList<>();
                for (Object o : from instanceof Iterable<?> it ? it : from instanceof Object[] a ? List.of(a) : List.of(from)) {
                    list.add(element.wrap(o));
                }
                return list;
            }

            public JsonElement toJson(List<T> value) {
                JsonArray array = new JsonArray();
                value.forEach(v -> array.add(element.toJson(v)));
                return array;
            }
        };
    }

    default RecipeKey<T> key(String name, ComponentRole role) {
        return new RecipeKey<>(this, name, role);
    }
}
