// Stand-in for Create: Diesel Generators' registries: fuel types, a data pack registry read from
// data/<namespace>/createdieselgenerators/fuel_type/<path>.json.
package com.jesz.createdieselgenerators;

import com.google.gson.JsonParser;
import com.jesz.createdieselgenerators.fuel_type.FuelType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CDGRegistries {
    public static final ResourceKey<Registry<FuelType>> FUEL_TYPE = ResourceKey.createRegistryKey(CreateDieselGenerators.rl("fuel_type"));

    public static void loadFuelTypes(Path dataPack, RegistryAccess registries) throws IOException {
        Registry<FuelType> registry = registries.registry(FUEL_TYPE);
        registry.register(CreateDieselGenerators.rl("empty"), FuelType.EMPTY);
        if (!Files.isDirectory(dataPack)) {
            return;
        }
        try (Stream<Path> namespaces = Files.list(dataPack)) {
            for (Path namespace : namespaces.sorted().toList()) {
                Path dir = namespace.resolve(CreateDieselGenerators.ID).resolve("fuel_type");
                if (!Files.isDirectory(dir)) {
                    continue;
                }
                try (Stream<Path> files = Files.list(dir)) {
                    // Only files directly inside each fuel_type folder are read, whatever their
                    // extension. Minecraft's data pack registry loading also reads subfolders,
                    // giving ids such as ns:sub/name, and takes only .json files.
                    for (Path file : files.sorted().toList()) {
                        String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                        registry.register(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), name),
                                FuelType.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
                    }
                }
            }
        }
    }
}
