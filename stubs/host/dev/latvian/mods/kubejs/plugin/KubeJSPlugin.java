// Stand-in for KubeJS's KubeJSPlugin: the registration hooks KubeJS calls on every plugin.
package dev.latvian.mods.kubejs.plugin;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.recipe.schema.function.CustomRecipeSchemaFunctionRegistry;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;
import dev.latvian.mods.kubejs.script.DataComponentTypeInfoRegistry;

/**
 * KubeJS's interface has further hooks, such as init and registerTypeWrappers, which this stub
 * lacks.
 */
public interface KubeJSPlugin {
    default void registerEvents(EventGroupRegistry registry) {
    }

    default void registerBuilderTypes(BuilderTypeRegistry registry) {
    }

    default void registerBindings(BindingRegistry registry) {
    }

    default void registerRecipeSchemas(RecipeSchemaRegistry registry) {
    }

    default void registerCustomRecipeSchemaFunctions(CustomRecipeSchemaFunctionRegistry registry) {
    }

    default void registerRecipeComponents(RecipeComponentTypeRegistry registry) {
    }

    default void registerDataComponentTypeDescriptions(DataComponentTypeInfoRegistry registry) {
    }

    default void generateData(KubeDataGenerator generator) {
    }
}
