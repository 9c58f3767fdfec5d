/*
 * Checks which plant cells the mod clears around a Cobblemon battle and when it restores them.
 * Each test posts the battle-started event, runs server ticks and inspects the meadow's plant
 * layers. The player's mode sets the area: a radius-18 sphere around the Pokémon's midpoint by
 * default, radius 2 around each Pokémon, or Trimmed, which swaps plants for TRIMMED_PLANT.
 * Victory, flight and the player leaving restore the cells.
 */
package com.cyvotia.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFledEvent;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cyvotia.ClearviewTags;
import com.cyvotia.Meadow;
import com.cyvotia.Mode;
import com.cyvotia.block.ClearviewBlocks;

import java.util.UUID;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BattleListenerTest {
    /** Cells of a layer in a sphere of radius 18, 3 and 2 around a cell of it. */
    private static final int SPHERE_18 = 1009;
    /**
     * Radius 3 counts cells with x² + z² ≤ 9: 7 for x = 0, 5 each for x = ±1 and ±2, and 1 each
     * for x = ±3, so 7 + 20 + 2 = 29.
     */
    private static final int SPHERE_3 = 29;
    private static final int SPHERE_2 = 13;
    private static final class_2248 AIR = class_2246.field_10124;
    private static final class_2248 GRASS = class_2246.SHORT_GRASS;

    private final Meadow meadow = new Meadow();

    private PokemonBattle battle(UUID player) {
        // Pokémon at cells x = -4 and 4 put the midpoint at cell (0, 64, 0).
        return meadow.start(player, meadow.sentOut(-4), meadow.sentOut(4));
    }

    @Test
    void withoutAModeHidesEighteenAroundTheMidpointUntilVictory() {
        PokemonBattle battle = battle(UUID.randomUUID());
        meadow.server.tick();
        assertEquals(Meadow.CELLS - SPHERE_18, meadow.count(GRASS));
        // This cell is exactly 18 from the centre, so the sphere's edge is included; (13, 64, 13),
        // at √338 ≈ 18.4, is not.
        assertEquals(AIR, meadow.block(0, 64, 18));
        assertEquals(GRASS, meadow.block(13, 64, 13));
        CobblemonEvents.BATTLE_VICTORY.post(new BattleVictoryEvent(battle));
        assertEquals(Meadow.CELLS, meadow.count(GRASS));
    }

    @Test
    void trimmedTrimsPlantsAndKeepsFlowersUntilFlight() {
        meadow.set(1, 64, 1, class_2246.TALL_GRASS);
        meadow.world.method_8652(new class_2338(1, 65, 1),
                class_2246.TALL_GRASS.method_9564().method_11657(class_2320.field_10929, class_2756.field_12609), 3);
        meadow.set(2, 64, 0, class_2246.DANDELION);
        meadow.set(-2, 64, 0, class_2246.ROSE_BUSH);
        PokemonBattle battle = battle(meadow.playerWithMode(Mode.TRIMMED));
        meadow.server.tick();
        // 1009 minus the dandelion and rose bush gives 1007; the tall grass's lower half is
        // trimmed and its upper half cleared.
        assertEquals(SPHERE_18 - 2, meadow.count(ClearviewBlocks.TRIMMED_PLANT));
        assertEquals(AIR, meadow.block(1, 65, 1));
        assertEquals(class_2246.DANDELION, meadow.block(2, 64, 0));
        assertEquals(class_2246.ROSE_BUSH, meadow.block(-2, 64, 0));

        CobblemonEvents.BATTLE_FLED.post(new BattleFledEvent(battle));
        assertEquals(2, meadow.count(class_2246.TALL_GRASS));
        // Layer 64 is grass except the cells of the tall grass, dandelion and rose bush.
        assertEquals(Meadow.CELLS - 3, meadow.count(GRASS));
    }

    @Test
    void pokemonOnlyHidesAroundEachPokemon() {
        // The Pokémon are 16 apart, so their radius-2 disks don't overlap and 2 × 13 cells go.
        meadow.start(meadow.playerWithMode(Mode.POKEMON_ONLY), meadow.sentOut(-8), meadow.sentOut(8));
        meadow.server.tick();
        assertEquals(Meadow.CELLS - 2 * SPHERE_2, meadow.count(GRASS));
        assertEquals(AIR, meadow.block(8, 64, 2));
    }

    @Test
    void leavingRestoresAndForgetsThePlayersModeAndBattles() {
        UUID player = meadow.playerWithMode(Mode.BLOCKS_3);
        battle(player);
        BattlePokemon late = new BattlePokemon();
        // Its Pokémon has no entity, so this battle waits and hides nothing.
        meadow.start(player, late);
        meadow.server.tick();
        assertEquals(Meadow.CELLS - SPHERE_3, meadow.count(GRASS));

        class_310.getInstance().disconnect();
        assertEquals(Meadow.CELLS, meadow.count(GRASS));
        // This Pokémon is sent out after the player left; the tick hides nothing, so the waiting
        // battle was dropped.
        late.sendOut(new PokemonEntity(meadow.world, 0.5, 64, 0.5));
        meadow.server.tick();
        assertEquals(Meadow.CELLS, meadow.count(GRASS));
        // The default radius 18 applies, so the player's mode was forgotten too.
        battle(player);
        meadow.server.tick();
        assertEquals(Meadow.CELLS - SPHERE_18, meadow.count(GRASS));
    }

    @Test
    void cropsStayTaggedBlocksHideChangedCellsStay() {
        meadow.set(1, 64, 0, class_2246.WHEAT);
        meadow.set(2, 64, 0, new class_2248(class_4970.class_2251.method_9637()).bindTag(ClearviewTags.HIDDEN_DURING_BATTLE));
        PokemonBattle battle = battle(UUID.randomUUID());
        meadow.server.tick();
        assertEquals(class_2246.WHEAT, meadow.block(1, 64, 0));
        assertEquals(AIR, meadow.block(2, 64, 0));

        meadow.set(0, 64, 0, class_2246.STONE);
        CobblemonEvents.BATTLE_VICTORY.post(new BattleVictoryEvent(battle));
        assertEquals(class_2246.STONE, meadow.block(0, 64, 0));
        // Stone, wheat and the restored tagged block are the three non-grass cells; a cell changed
        // during the battle is not overwritten.
        assertEquals(Meadow.CELLS - 3, meadow.count(GRASS));
    }

    @Test
    void waitsForThePokemonForUpToAHundredTicks() {
        BattlePokemon soon = new BattlePokemon();
        BattlePokemon tooLate = new BattlePokemon();
        meadow.start(UUID.randomUUID(), soon);
        meadow.start(UUID.randomUUID(), tooLate);
        for (int tick = 0; tick < 99; tick++) meadow.server.tick();
        assertEquals(Meadow.CELLS, meadow.count(GRASS));

        soon.sendOut(new PokemonEntity(meadow.world, 0.5, 64, 0.5));
        // The 100th tick finds soon and hides around it; on the 101st tick, tooLate is past the
        // limit.
        meadow.server.tick();
        tooLate.sendOut(new PokemonEntity(meadow.world, 10.5, 64, 0.5));
        meadow.server.tick();
        assertEquals(Meadow.CELLS - SPHERE_18, meadow.count(GRASS));
    }
}
