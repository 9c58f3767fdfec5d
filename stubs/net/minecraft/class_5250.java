// Stand-in for Minecraft's MutableText.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_5250 implements class_2561 {
    /** Minecraft's own en_us entries that this mod's screen uses, then each loaded namespace's. */
    private static final Map<String, String> LANGUAGE = new HashMap<>(Map.of("gui.done", "Done"));
    private final String key;
    private class_124 formatting;

    class_5250(String key) { this.key = key; }

    /** Loads {@code assets/<namespace>/lang/en_us.json}, as the game does for each namespace. */
    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) throws IOException {
        // Only en_us is read; Minecraft reads the selected language over en_us.
        try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        }
    }

    @Override
    public class_5250 method_27661() { return new class_5250(key).method_27692(formatting); }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() { return LANGUAGE.getOrDefault(key, key); }

    @Override
    public class_124 formatting() { return formatting; }
}
