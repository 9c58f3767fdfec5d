package com.cyvotia;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleStartedEvent;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cyvotia.network.ClearviewNetwork;

import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** A fresh server whose world is a flat meadow of short grass, the mod started as the game starts it. */
public final class Meadow {
    public static final int HALF = 24;
    /**
     * A 49 by 49 square, so 2401 cells in each layer.
     */
    public static final int CELLS = (2 * HALF + 1) * (2 * HALF + 1);

    static {
        // Runs once, when the class loads and before any field below, so every Meadow shares the
        // mod as started.
        StandInLoader.start();
    }

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.getOverworld();

    public Meadow() {
        // Grass blocks at y 63 carry the plants at y 64, and layer 65 starts empty.
        for (int x = -HALF; x <= HALF; x++) {
            for (int z = -HALF; z <= HALF; z++) {
                set(x, 63, z, class_2246.GRASS_BLOCK);
                set(x, 64, z, class_2246.SHORT_GRASS);
            }
        }
    }

    public void set(int x, int y, int z, class_2248 block) {
        world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    public class_2248 block(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    /** Cells of the two plant layers holding {@code block}. */
    public int count(class_2248 block) {
        int n = 0;
        for (int x = -HALF; x <= HALF; x++)
            for (int z = -HALF; z <= HALF; z++)
                n += (block(x, 64, z) == block ? 1 : 0) + (block(x, 65, z) == block ? 1 : 0);
        return n;
    }

    /** A Pokémon sent out onto the block at ({@code x}, 64, 0). */
    public BattlePokemon sentOut(int x) {
        BattlePokemon pokemon = new BattlePokemon();
        // The 0.5 offsets centre the entity, so its block position floors back to (x, 64, 0).
        pokemon.sendOut(new PokemonEntity(world, x + 0.5, 64, 0.5));
        return pokemon;
    }

    /** Cobblemon starts a battle of {@code player}'s Pokémon against a wild one. */
    public PokemonBattle start(UUID player, BattlePokemon... pokemon) {
        // The wild side gets a random id and no Pokémon.
        PokemonBattle battle = new PokemonBattle(new BattleActor(player, pokemon), new BattleActor(UUID.randomUUID()));
        CobblemonEvents.BATTLE_STARTED_POST.post(new BattleStartedEvent.Post(battle));
        return battle;
    }

    /** A player joins and picks {@code mode}, which the server takes on its next tick. */
    public UUID playerWithMode(Mode mode) {
        UUID player = class_310.getInstance().join(server).method_5667();
        // The mode is only queued here, and the tick below lets the server take it.
        ClearviewNetwork.sendMode(mode);
        server.tick();
        return player;
    }
}
