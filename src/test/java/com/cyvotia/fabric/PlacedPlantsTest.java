/*
 * Checks that cells marked as placed or grown by the connected player survive a battle, that
 * breaking one clears its mark, and that marks outlive reloading the world's saved data.
 */
package com.cyvotia.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cyvotia.Meadow;

import java.util.UUID;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Plants placed or grown by a player, marked through the mixins and Fabric's break event. */
class PlacedPlantsTest {
    private final Meadow meadow = new Meadow();
    private final class_3222 player = meadow.server.connect().method_32311();
    /**
     * This cell is 3 from the battle's centre (0, 64, 0), inside radius 18, so only a mark keeps
     * it.
     */
    private final class_2338 spot = new class_2338(3, 64, 0);

    private PokemonBattle battle() {
        PokemonBattle battle = meadow.start(UUID.randomUUID(), meadow.sentOut(-4), meadow.sentOut(4));
        meadow.server.tick();
        return battle;
    }

    private void placeDandelion() {
        // Clears the grass so the dandelion goes into an empty cell.
        player.breakBlock(spot);
        new class_1747(class_2246.DANDELION).method_7712(new class_1750(player, meadow.world, spot));
    }

    @Test
    void aPlacedPlantStaysUntilItIsBroken() {
        placeDandelion();
        PokemonBattle battle = battle();
        assertEquals(class_2246.DANDELION, meadow.block(3, 64, 0));
        assertEquals(class_2246.field_10124, meadow.block(4, 64, 0));
        CobblemonEvents.BATTLE_VICTORY.post(new BattleVictoryEvent(battle));

        // Breaking clears the mark; grass set directly is unmarked, so the next battle hides it.
        player.breakBlock(spot);
        meadow.set(3, 64, 0, class_2246.SHORT_GRASS);
        battle();
        assertEquals(class_2246.field_10124, meadow.block(3, 64, 0));
    }

    @Test
    void grassGrownWithBonemealStays() {
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++) meadow.set(x, 64, z, class_2246.field_10124);
        new class_1752().method_7884(new class_1838(player, meadow.world, new class_2338(0, 63, 0)));
        meadow.server.tick();
        battle();
        // All 25 patch cells are grass again and stay; of the 1009 sphere cells, only the 984
        // outside the patch are cleared.
        assertEquals(Meadow.CELLS - 1009 + 25, meadow.count(class_2246.SHORT_GRASS));
    }

    @Test
    void marksAreSavedWithTheWorld() {
        placeDandelion();
        // After reload() the dandelion still stays, so its mark was read back.
        meadow.world.method_17983().reload();
        battle();
        assertEquals(class_2246.DANDELION, meadow.block(3, 64, 0));
    }
}
