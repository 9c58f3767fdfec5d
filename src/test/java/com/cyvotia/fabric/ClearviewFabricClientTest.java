/*
 * Drives the client side on a Meadow. Key Y opens the mode menu on a client tick, and the buttons
 * follow Mode order with Done last. A click saves the mode, marks it green and reaches the server
 * in time for the next battle. The last case checks the trimmed plant's tint.
 */
package com.cyvotia.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvotia.Meadow;
import com.cyvotia.Mode;
import com.cyvotia.block.ClearviewBlocks;
import com.cyvotia.client.ClearviewConfig;
import com.cyvotia.client.ModeSelectScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClearviewFabricClientTest {
    private final Meadow meadow = new Meadow();
    private final class_310 client = class_310.getInstance();

    /**
     * The index picks a screen child: 0 to Mode.values().length − 1 are the modes by ordinal, and
     * the next index is Done.
     */
    private void click(int button) {
        client.field_1755.children().get(button).method_25306();
    }

    @Test
    void keyYOpensTheMenuOnTheNextTickAndEscClosesIt() {
        client.pressKey(GLFW.GLFW_KEY_Y);
        // The key press alone opens nothing; the tick does.
        assertNull(client.field_1755);
        client.tick();
        assertEquals("Clearview Mode", assertInstanceOf(ModeSelectScreen.class, client.field_1755).getTitle().getString());
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
    }

    @Test
    void clickingAModeSavesItMarksItAndTheServerGetsIt() throws Exception {
        UUID player = client.join(meadow.server).method_5667();
        client.pressKey(GLFW.GLFW_KEY_Y);
        client.tick();
        click(Mode.TRIMMED.ordinal());
        assertEquals("{\"mode\":\"TRIMMED\"}", Files.readString(Path.of("config", "clearview-client.json")));
        // A label gets * when it is green, so only Trimmed is marked.
        List<String> labels = client.field_1755.children().stream().map(b -> b.getMessage().getString()
                + (b.getMessage().formatting() == class_124.field_1060 ? "*" : "")).toList();
        assertEquals(List.of("Around Each Pokémon", "3 Blocks", "6 Blocks", "9 Blocks", "18 Blocks", "Trimmed*", "Done"), labels);

        client.tick(); // the menu is open and does not pause the game
        meadow.start(player, meadow.sentOut(-4), meadow.sentOut(4));
        client.tick();
        // (0, 64, 5) is 5 from the midpoint (0, 64, 0), inside radius 18.
        assertEquals(ClearviewBlocks.TRIMMED_PLANT, meadow.block(0, 64, 5));
        click(Mode.values().length);
        assertNull(client.field_1755);
    }

    @Test
    void joiningSendsTheSavedMode() {
        ClearviewConfig.set(Mode.POKEMON_ONLY);
        UUID player = client.join(meadow.server).method_5667();
        client.tick();
        meadow.start(player, meadow.sentOut(-8), meadow.sentOut(8));
        client.tick();
        // 2 × 13 is a radius-2 disk around each Pokémon at x = -8 and 8, so the saved mode reached
        // the server.
        assertEquals(Meadow.CELLS - 2 * 13, meadow.count(class_2246.SHORT_GRASS));
    }

    @Test
    void trimmedPlantTakesTheBiomeGrassColour() {
        class_322 tint = ColorProviderRegistry.BLOCK.get(ClearviewBlocks.TRIMMED_PLANT);
        class_2680 state = ClearviewBlocks.TRIMMED_PLANT.method_9564();
        class_2338 pos = new class_2338(0, 64, 0);
        // Temperature 2.0 clamps to 1, so with downfall 0 the blend weights are {0, 1, 0}. For
        // (0.5, 1.0), the tint with no world or position, they are {0.5, 0, 0.5}.
        meadow.world.temperature = 2.0;
        meadow.world.downfall = 0.0;
        assertEquals(class_1163.method_4962(meadow.world, pos), tint.getColor(state, meadow.world, pos, 0));
        assertNotEquals(class_1933.method_8377(0.5, 1.0), tint.getColor(state, meadow.world, pos, 0));
        assertEquals(class_1933.method_8377(0.5, 1.0), tint.getColor(state, null, null, 0));
    }
}
