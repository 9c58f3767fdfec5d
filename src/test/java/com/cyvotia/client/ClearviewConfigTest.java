/*
 * Checks how the client config falls back to Mode.DEFAULT: each case writes or deletes
 * config/clearview-client.json, then makes ClearviewConfig read it again.
 */
package com.cyvotia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvotia.Mode;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ClearviewConfigTest {
    private static final Path FILE = Path.of("config", "clearview-client.json");

    /** What a fresh start of the client reads from {@code content}; null for no file. */
    private static Mode startWith(String content) throws Exception {
        Files.createDirectories(FILE.getParent());
        if (content == null) Files.deleteIfExists(FILE);
        else Files.writeString(FILE, content);
        // Resetting the private static loaded flag makes get() read the file again instead of
        // returning the previous case's mode.
        Field loaded = ClearviewConfig.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        return ClearviewConfig.get();
    }

    @Test
    void fallsBackToTheDefaultMode() throws Exception {
        assertEquals(Mode.DEFAULT, startWith(null));
        // With no file, get() also writes one holding the default mode.
        assertTrue(Files.readString(FILE).contains(Mode.DEFAULT.name()));
        assertEquals(Mode.DEFAULT, startWith("{not json"));
        // An unknown mode name falls back just as malformed JSON does.
        assertEquals(Mode.DEFAULT, startWith("{\"mode\":\"HUGE\"}"));
        assertEquals(Mode.TRIMMED, startWith("{\"mode\":\"TRIMMED\"}"));
    }
}
