// Stand-in for Fabric Loader: starts each mod of a fabric.mod.json on the classpath as the game does, once per JVM.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_5250;

public final class StandInLoader {
    private static boolean started;

    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(StandInLoader.class.getClassLoader().getResources("fabric.mod.json")))
                try (InputStream in = url.openStream()) {
                    mods.add(read(in));
                }
            for (JsonObject mod : mods) {
                class_5250.loadLanguage(mod.get("id").getAsString());
                for (JsonElement config : mod.getAsJsonArray("mixins")) Injectors.load(config.getAsString());
            }
            // Both sides run in one JVM, all main entrypoints before any client one; each mod here
            // needs main and client arrays and a mixins array, which Fabric Loader treats as
            // optional.
            for (String side : List.of("main", "client"))
                for (JsonObject mod : mods)
                    for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                        Object entry = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                        if (side.equals("main")) ((ModInitializer) entry).onInitialize();
                        else ((ClientModInitializer) entry).onInitializeClient();
                    }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the mods", e);
        }
    }

    static JsonObject read(InputStream in) throws IOException {
        if (in == null) throw new IOException("Missing resource");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
