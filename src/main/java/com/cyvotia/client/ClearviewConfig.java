/*
 * Keeps the player's chosen Mode in memory and in a small JSON file under config, such as
 * {"mode":"DEFAULT"}. The first get or init reads the file once, and set updates memory and then
 * rewrites the file. Any read error falls back to Mode.DEFAULT and any write error is dropped, so
 * the game goes on either way.
 */
package com.cyvotia.client;

import com.cyvotia.Mode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * 模式选择的客户端持久化。选择界面的选择写到 {@code config/clearview-client.json}，
 * 下次开游戏直接生效（在客户端初始化时由该类加载，再由 loader 的客户端入口在进服时把它
 * 发给服务端）。首次读取时懒加载；读写失败不影响游戏，读取失败时回退到默认模式。
 */
public final class ClearviewConfig {
    /**
     * A relative path, so it resolves against the working directory of the process.
     */
    private static final Path PATH = Paths.get("config", "clearview-client.json");

    private static volatile Mode mode = Mode.DEFAULT;
    private static volatile boolean loaded = false;

    private ClearviewConfig() {}

    /** 客户端初始化时调用一次：读盘。 */
    public static synchronized void init() {
        if (loaded) return;
        // loaded is set before reading, so later calls do nothing, even after a failed read.
        loaded = true;
        load();
    }

    /** 当前保存的模式（客户端入口用它做初始同步）。 */
    public static Mode get() {
        // This check takes no lock; init is synchronized and checks loaded again.
        if (!loaded) init();
        return mode;
    }

    /** 切换模式并持久化。 */
    public static synchronized void set(Mode m) {
        mode = m;
        save();
    }

    private static void load() {
        try {
            // A missing file is created at once, holding the current in-memory mode.
            if (!Files.exists(PATH)) { save(); return; }
            try (Reader r = Files.newBufferedReader(PATH)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                String name = o.has("mode") ? o.get("mode").getAsString() : Mode.DEFAULT.name();
                try { mode = Mode.valueOf(name); } catch (IllegalArgumentException bad) { mode = Mode.DEFAULT; }
            }
        } catch (IOException | RuntimeException e) {
            mode = Mode.DEFAULT;
        }
    }

    private static void save() {
        try {
            if (PATH.getParent() != null) Files.createDirectories(PATH.getParent());
            try (Writer w = Files.newBufferedWriter(PATH)) {
                JsonObject o = new JsonObject();
                o.addProperty("mode", mode.name());
                new Gson().toJson(o, w);
            }
        } catch (IOException ignored) { }
    }
}
