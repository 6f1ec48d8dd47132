// Stand-in for the game's start: NeoForge constructs the mods, KubeJS loads its plugins and runs the scripts and
// data generation, the server loads the data packs, and JEI loads its plugins. Prints each step.
package standin.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jesz.createdieselgenerators.CDGRegistries;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;

import dev.latvian.mods.kubejs.KubeJSPaths;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.plugin.builtin.event.StartupEvents;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.recipe.schema.function.CustomRecipeSchemaFunctionRegistry;
import dev.latvian.mods.kubejs.registry.BuilderBase;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;
import dev.latvian.mods.kubejs.script.BindingRegistry;
import dev.latvian.mods.kubejs.script.DataComponentTypeInfoRegistry;
import dev.latvian.mods.kubejs.script.ScriptType;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiHost;
import mezz.jei.library.RecipeLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

public class Launcher {
    public record Game(List<Object> mods, List<KubeJSPlugin> plugins, ServerLevel server, Level client, JeiHost jei) {
    }

    public static void main(String[] args) throws Exception {
        start(args);
    }

    public static Game start(String... scripts) throws Exception {
        Bootstrap.bootStrap();
        // Create's blocks and items are registered before any script runs.
        Class.forName(AllBlocks.class.getName());
        Class.forName(AllItems.class.getName());
        List<Object> mods = new ArrayList<>();
        for (Class<?> modClass : annotated(Mod.class)) {
            // Only a public no-argument constructor is used; NeoForge can also pass the mod event
            // bus and mod container to a mod's constructor.
            mods.add(modClass.getConstructor().newInstance());
            print("NeoForge", "constructed mod " + modClass.getName());
        }
        print("NeoForge", "HeatJS (create_heat_js) installed: " + ModList.get().isLoaded("create_heat_js"));

        List<KubeJSPlugin> plugins = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (var in = url.openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    if (!line.isBlank()) {
                        plugins.add((KubeJSPlugin) Class.forName(line.trim()).getConstructor().newInstance());
                    }
                }
            }
        }
        EventGroupRegistry events = new EventGroupRegistry();
        events.register(ServerEvents.GROUP);
        events.register(StartupEvents.GROUP);
        for (KubeJSPlugin plugin : plugins) {
            print("KubeJS", "plugin " + plugin.getClass().getName());
            plugin.registerEvents(events);
            plugin.registerBuilderTypes(new BuilderTypeRegistry());
            plugin.registerBindings(new BindingRegistry());
            plugin.registerRecipeSchemas(new RecipeSchemaRegistry());
            plugin.registerCustomRecipeSchemaFunctions(new CustomRecipeSchemaFunctionRegistry());
            plugin.registerRecipeComponents(new RecipeComponentTypeRegistry());
            plugin.registerDataComponentTypeDescriptions(new DataComponentTypeInfoRegistry());
        }
        EventGroupRegistry.GROUPS.forEach((name, group) -> print("KubeJS", "event group " + name + " " + group.handlers.keySet()));
        BuilderTypeRegistry.TYPES.forEach((registry, types) -> print("KubeJS", "builder types for " + registry.location() + ": " + types.keySet()));
        print("KubeJS", "bindings " + BindingRegistry.BINDINGS);
        print("KubeJS", "recipe schemas " + RecipeSchemaRegistry.SCHEMAS.keySet());
        print("KubeJS", "schema functions " + CustomRecipeSchemaFunctionRegistry.FUNCTIONS.keySet());
        print("KubeJS", "recipe components " + RecipeComponentTypeRegistry.TYPES.keySet());
        print("KubeJS", "data component types " + DataComponentTypeInfoRegistry.TYPES);

        EventGroupRegistry.GROUPS.values().forEach(group -> group.handlers.values().forEach(EventHandler::clearListeners));
        // Each script is the name of a Java class run as a Runnable, where KubeJS evaluates
        // JavaScript files from its script folders.
        for (String script : scripts) {
            print("KubeJS", "running script " + script);
            ((Runnable) Class.forName(script).getConstructor().newInstance()).run();
        }

        // Only the item registry event is posted, unlike KubeJS, which posts one for each
        // registry.
        RegistryKubeEvent<?> registry = new RegistryKubeEvent<>(Registries.ITEM);
        StartupEvents.REGISTRY.post(ScriptType.STARTUP, "item", registry);
        for (BuilderBase<?> builder : registry.created) {
            BuiltInRegistries.ITEM.register(builder.id, (net.minecraft.world.item.Item) builder.createObject());
            print("KubeJS", "registered item " + builder.id + ": " + BuiltInRegistries.ITEM.get(builder.id).getClass().getName());
        }

        for (KubeJSPlugin plugin : plugins) {
            plugin.generateData(new KubeDataGenerator());
        }
        for (Path file : files(KubeJSPaths.DATA)) {
            print("KubeJS", "data file " + KubeJSPaths.DIRECTORY.getParent().relativize(file) + "\n" + Files.readString(file));
        }

        RegistryAccess registries = new RegistryAccess();
        CDGRegistries.loadFuelTypes(KubeJSPaths.DATA, registries);
        registries.registry(CDGRegistries.FUEL_TYPE).listElements().forEach(h -> print("Server", "fuel type " + h.key().location() + " " + h.value()));
        RecipesKubeEvent recipesEvent = new RecipesKubeEvent();
        ServerEvents.RECIPES.post(recipesEvent);
        Map<ResourceLocation, JsonElement> recipes = new LinkedHashMap<>(recipesEvent.toJson());
        for (Path file : files(KubeJSPaths.DATA)) {
            Path relative = KubeJSPaths.DATA.relativize(file);
            if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("recipe")) {
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                recipes.put(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5)), JsonParser.parseString(Files.readString(file)));
            }
        }
        recipes.forEach((id, json) -> print("Server", "recipe " + id + " " + json));
        RecipeManager recipeManager = new RecipeManager();
        recipeManager.load(recipes);
        // The seed is fixed, where Minecraft uses the world's configured or random seed.
        ServerLevel server = new ServerLevel(Level.OVERWORLD, 12345L, registries, recipeManager);
        // Client and server share one registry access and one recipe manager; in the game the
        // client receives its own copies from the server.
        Level client = new Level(true, Level.OVERWORLD, registries, recipeManager);
        Minecraft.getInstance().level = client;

        JeiHost jei = new JeiHost();
        List<IModPlugin> jeiPlugins = new ArrayList<>();
        for (Class<?> pluginClass : annotated(JeiPlugin.class)) {
            jeiPlugins.add((IModPlugin) pluginClass.getConstructor().newInstance());
        }
        // Only categories and recipes are registered; JEI also calls each plugin's subtype,
        // ingredient, catalyst, GUI handler and other registration methods.
        jeiPlugins.forEach(p -> p.registerCategories(jei));
        jeiPlugins.forEach(p -> p.registerRecipes(jei));
        jeiPlugins.forEach(p -> print("JEI", "plugin " + p.getPluginUid() + " (" + p.getClass().getName() + ")"));
        for (IRecipeCategory<?> category : jei.categories) {
            print("JEI", "category " + category.getRecipeType().getUid() + " \"" + category.getTitle().getString() + "\"");
            for (Object recipe : jei.recipes.getOrDefault(category.getRecipeType(), List.of())) {
                show(category, recipe);
            }
        }
        jei.infoPages.forEach(page -> print("JEI", "info page for " + page.ingredients() + ":\n" + page.descriptions().getFirst().getString()));
        return new Game(mods, plugins, server, client, jei);
    }

    @SuppressWarnings("unchecked")
    private static <T> void show(IRecipeCategory<T> category, Object recipe) {
        RecipeLayout layout = new RecipeLayout();
        GuiGraphics graphics = new GuiGraphics();
        category.setRecipe(layout, (T) recipe, IFocusGroup.EMPTY);
        category.draw((T) recipe, layout, graphics, 0, 0);
        print("JEI", "  entry " + category.getRegistryName((T) recipe));
        layout.slots.forEach(slot -> print("JEI", "    slot " + slot));
        graphics.calls.forEach(call -> print("JEI", "    draw " + call));
    }

    /** The classes of every mod on the class path that carry the annotation, found without loading the others. */
    private static List<Class<?>> annotated(Class<?> annotation) throws Exception {
        String descriptor = "L" + annotation.getName().replace('.', '/') + ";";
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            Path root = url.getProtocol().equals("jar")
                    ? FileSystems.newFileSystem(Path.of(url.getPath().substring(5, url.getPath().indexOf('!')))).getPath("/")
                    : Path.of(url.toURI()).getParent().getParent();
            for (Path file : files(root)) {
                if (file.toString().endsWith(".class") && new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                    String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6)));
                }
            }
        }
        return classes;
    }

    private static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).sorted().toList();
        }
    }

    private static void print(String host, String text) {
        System.out.println("[" + host + "] " + text);
    }
}
