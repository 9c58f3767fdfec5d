// The start: plays Minecraft's, Fabric's and Cobblemon's part on the stand-ins in stubs/, and no more.

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleStartedEvent;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cyvotia.Mode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

/** Starts Clearview as the game does, picks a mode in its menu and plays one battle in a small meadow. */
public final class ClearviewExample {
    /**
     * Order matters: each step reads what earlier ones left in the world and client, and the
     * dandelion is placed before the count the battle is measured against.
     */
    public static void main(String[] args) throws Exception {
        StandInLoader.start();
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.getOverworld();
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                world.method_8652(new class_2338(x, 63, z), class_2246.GRASS_BLOCK.method_9564(), 3);
                // Top layer at y 64: wheat at (1,2), a dandelion at (-2,1), tall grass at (2,2)
                // and short grass in the other 438 columns.
                world.method_8652(new class_2338(x, 64, z), (x == 1 && z == 2 ? class_2246.WHEAT : x == -2 && z == 1
                        ? class_2246.DANDELION : x == 2 && z == 2 ? class_2246.TALL_GRASS : class_2246.SHORT_GRASS).method_9564(), 3);
            }
        }
        // Adds the tall grass's second block at y 65 with the class_2320.field_10929 property set,
        // so plants() counts it in the layer above.
        world.method_8652(new class_2338(2, 65, 2),
                class_2246.TALL_GRASS.method_9564().method_11657(class_2320.field_10929, class_2756.field_12609), 3);
        System.out.println("A meadow of short grass, a tall grass, a dandelion and wheat; Clearview started from fabric.mod.json.");

        class_310 client = class_310.getInstance();
        class_3222 player = client.join(server);
        // With no screen open, the press goes to the key bindings; the tick that follows runs the
        // client tick handlers that read it.
        client.pressKey(GLFW.GLFW_KEY_Y);
        client.tick();
        System.out.println("Y opens \"" + client.field_1755.getTitle().getString() + "\" (* in green, the current mode): " + labels(client));
        // Takes the button at BLOCKS_6's ordinal, which assumes the menu adds one button per mode
        // in enum order.
        client.field_1755.children().get(Mode.BLOCKS_6.ordinal()).method_25306();
        System.out.println("Clicked 6 Blocks: " + labels(client));
        System.out.println("config/clearview-client.json: " + Files.readString(Path.of("config", "clearview-client.json")));
        // Closes the menu; while a pausing screen is open, client.tick does not tick the server,
        // and the tick during the battle relies on that.
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);

        class_2338 spot = new class_2338(3, 64, 0);
        // Leaves air at the spot, since this BlockItem places only into air; the break fires
        // PlayerBlockBreakEvents.AFTER for any listener.
        player.breakBlock(spot);
        new class_1747(class_2246.DANDELION).method_7712(new class_1750(player, world, spot));
        System.out.println("The player put a dandelion at " + spot + ".");

        int plants = plants(world);
        PokemonBattle battle = new PokemonBattle(new BattleActor(player.method_5667(), pokemon(world, -3)),
                new BattleActor(UUID.randomUUID(), pokemon(world, 3)));
        CobblemonEvents.BATTLE_STARTED_POST.post(new BattleStartedEvent.Post(battle));
        client.tick();
        int hidden = plants - plants(world);
        System.out.println("Battle with Pokémon at x -3 and 3: " + hidden + " blocks hidden; at " + spot + " stands "
                + (world.method_8320(spot).method_27852(class_2246.DANDELION) ? "the placed dandelion." : "nothing."));
        CobblemonEvents.BATTLE_VICTORY.post(new BattleVictoryEvent(battle));
        // The restored count is after minus during: with 442 before and 10 hidden, 432 remain
        // during the battle, and 442 after gives 442 - 442 + 10 = 10 of 10.
        System.out.println("Victory: " + (plants(world) - plants + hidden) + " of " + hidden + " blocks put back.");
    }

    /** Blocks standing on the meadow. */
    private static int plants(class_3218 world) {
        // For the meadow built in main, 21 by 21 columns at y 64 plus the upper tall grass at y 65
        // make 442 non-air blocks.
        int n = 0;
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++)
                for (int y = 64; y <= 65; y++) n += world.method_8320(new class_2338(x, y, z)).method_26215() ? 0 : 1;
        return n;
    }

    private static BattlePokemon pokemon(class_3218 world, int x) {
        BattlePokemon pokemon = new BattlePokemon();
        pokemon.sendOut(new PokemonEntity(world, x + 0.5, 64, 0.5));
        return pokemon;
    }

    private static String labels(class_310 client) {
        return client.field_1755.children().stream().map(b -> b.getMessage().getString()
                + (b.getMessage().formatting() == class_124.field_1060 ? "*" : "")).toList().toString();
    }
}
