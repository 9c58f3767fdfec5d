/*
 * Hides plants around Pokémon battles by swapping them out and puts the original blocks back
 * later. A battle start only queues the battle in PENDING; each server tick drainPendingBattles
 * waits until the battle has server-side Pokémon entities. It then picks the mode from the
 * participants and swaps hideable blocks in one or more spheres, recording the original states in
 * ACTIVE. A victory, a flee, or a participant's logout restores and drops that record. Plants a
 * player placed or grew with bonemeal are kept in PlacedPlantData and skipped; bonemeal growth is
 * found by diffing a snapshot on the next tick.
 */
package com.cyvotia.battle;

import com.cyvotia.ClearviewTags;
import com.cyvotia.Mode;
import com.cyvotia.block.ClearviewBlocks;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;

import kotlin.Unit;

import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/**
 * Hide a region during a battle and restore the replaced blocks when it ends or when a
 * participating player logs out. See {@link Mode} for the available regions.
 */
public final class BattleListener {

    /**
     * A pending battle whose entities never appear is dropped after this many empty ticks, and its
     * area is never hidden.
     */
    private static final int MAX_WAIT_TICKS = 100;
    /** Block update flags: notify clients, skip neighbour updates. */
    private static final int FLAGS = 18;

    /** Sphere radius around each Pokémon in {@link Mode#POKEMON_ONLY}. */
    private static final int POKEMON_ONLY_RADIUS = 2;

    /** Box scanned around a bonemeal use to catch the plants it grew. */
    private static final int BONEMEAL_RADIUS_XZ = 8;
    /**
     * The scanned box is 17 wide on x and z and 7 tall (2 down, 4 up), so each bonemeal use reads
     * 17 × 7 × 17 = 2023 cells, once at use and again on the next tick.
     */
    private static final int BONEMEAL_RADIUS_UP = 4;
    private static final int BONEMEAL_RADIUS_DOWN = 2;

    /**
     * Keyed by battle id. An entry leaves when its area is hidden, when it times out, when the
     * battle ends, or when a participant logs out.
     */
    private static final Map<UUID, Pending> PENDING = new ConcurrentHashMap<>();
    /**
     * Battle id to its recorded originals. An entry lives from hideArea until the battle ends or a
     * participant logs out, and both paths restore it.
     */
    private static final Map<UUID, ActiveSwap> ACTIVE = new ConcurrentHashMap<>();
    /**
     * Filled only by setMode and cleared on logout, so a chosen mode does not outlive the player's
     * session.
     */
    private static final Map<UUID, Mode> PLAYER_MODES = new ConcurrentHashMap<>();
    /**
     * Drained completely on every tick, so each bonemeal snapshot is compared exactly one tick
     * later.
     */
    private static final Queue<BonemealScan> PENDING_BONEMEAL = new ConcurrentLinkedQueue<>();

    private BattleListener() {
    }

    /**
     * Hiding is not done at battle start because the Pokémon entities may not exist yet; the start
     * event only queues the battle for onServerTick.
     */
    public static void installCobblemonHooks() {
        CobblemonEvents.BATTLE_STARTED_POST.subscribe(Priority.NORMAL, event -> {
            PENDING.put(event.getBattle().getBattleId(), new Pending(event.getBattle()));
            return Unit.INSTANCE;
        });
        CobblemonEvents.BATTLE_VICTORY.subscribe(Priority.NORMAL, event -> {
            onBattleEnd(event.getBattle());
            return Unit.INSTANCE;
        });
        CobblemonEvents.BATTLE_FLED.subscribe(Priority.NORMAL, event -> {
            onBattleEnd(event.getBattle());
            return Unit.INSTANCE;
        });
    }

    /**
     * The mode is read only when an area is hidden, so a change does not affect a battle whose
     * area is already hidden.
     */
    public static void setMode(UUID playerId, Mode mode) {
        PLAYER_MODES.put(playerId, mode);
    }

    /**
     * Pending battles are handled before bonemeal diffs within the same tick.
     */
    public static void onServerTick() {
        drainPendingBattles();
        drainPendingBonemeal();
    }

    /** Drop a player's state and restore any battle they were in. */
    public static void onPlayerLogout(UUID playerId) {
        PLAYER_MODES.remove(playerId);
        // Pending battles with this player are dropped before anything was hidden, so there is
        // nothing to restore.
        PENDING.values().removeIf(p -> isPlayerInBattle(p.battle, playerId));
        var it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            ActiveSwap swap = it.next().getValue();
            if (isPlayerInBattle(swap.battle, playerId)) {
                restoreSwap(swap);
                it.remove();
            }
        }
    }

    /** Records a player-placed hideable block. */
    public static void onBlockPlaced(class_3218 level, class_2338 pos, class_2680 state) {
        if (!isHideableBlock(state)) return;
        PlacedPlantData.get(level).add(pos);
    }

    /** Clears a broken block's placed mark so whatever grows there later hides normally. */
    public static void onBlockBroken(class_3218 level, class_2338 pos) {
        PlacedPlantData.get(level).remove(pos);
    }

    /** Snapshots hideable blocks around a bonemeal use; the next tick marks what grew as placed. */
    public static void onBonemealUsed(class_3218 level, class_2338 center) {
        PENDING_BONEMEAL.add(new BonemealScan(level, center, scanPlantsAround(level, center)));
    }

    private static void onBattleEnd(PokemonBattle battle) {
        PENDING.remove(battle.getBattleId());
        // Removing before restoring means a second end event for the same battle finds nothing and
        // does not restore twice.
        ActiveSwap swap = ACTIVE.remove(battle.getBattleId());
        if (swap != null) restoreSwap(swap);
    }

    /** Hideable block positions in a bounding box around {@code center}. */
    private static Set<Long> scanPlantsAround(class_3218 level, class_2338 center) {
        // Positions are packed to longs so the set compares them by value and can be diffed with
        // removeAll.
        Set<Long> result = new HashSet<>();
        class_2338.class_2339 mut = new class_2338.class_2339();
        for (int dx = -BONEMEAL_RADIUS_XZ; dx <= BONEMEAL_RADIUS_XZ; dx++) {
            for (int dy = -BONEMEAL_RADIUS_DOWN; dy <= BONEMEAL_RADIUS_UP; dy++) {
                for (int dz = -BONEMEAL_RADIUS_XZ; dz <= BONEMEAL_RADIUS_XZ; dz++) {
                    mut.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    if (isHideableBlock(level.method_8320(mut)))
                        result.add(mut.method_10063());
                }
            }
        }
        return result;
    }

    private static boolean isPlayerInBattle(PokemonBattle battle, UUID playerId) {
        for (BattleActor actor : battle.getActors())
            if (playerId.equals(actor.getUuid())) return true;
        return false;
    }

    /**
     * The first actor in getActors order with a chosen mode wins. For example, actors A (none) and
     * B (TRIMMED) give TRIMMED, and no chosen modes give BLOCKS_18.
     */
    private static Mode resolveMode(PokemonBattle battle) {
        for (BattleActor actor : battle.getActors()) {
            Mode playerMode = PLAYER_MODES.get(actor.getUuid());
            if (playerMode != null) return playerMode;
        }
        return Mode.DEFAULT;
    }

    /** Put back only the cells still holding our replacement. */
    private static void restoreSwap(ActiveSwap swap) {
        // A cell changed during the battle no longer matches a replacement state, so the change is
        // kept and the original is not written back.
        for (Map.Entry<class_2338, class_2680> entry : swap.swapped.entrySet()) {
            class_2680 now = swap.level.method_8320(entry.getKey());
            if (isOurReplacement(now))
                swap.level.method_8652(entry.getKey(), entry.getValue(), FLAGS);
        }
    }

    /**
     * When TRIMMED_PLANT is null, only the first check can match.
     */
    private static boolean isOurReplacement(class_2680 state) {
        return state.method_26215()
                || (ClearviewBlocks.TRIMMED_PLANT != null && state.method_27852(ClearviewBlocks.TRIMMED_PLANT));
    }

    private static void drainPendingBattles() {
        if (PENDING.isEmpty()) return;
        var it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Pending pending = it.next().getValue();
            // The wait counter advances only on ticks where no entity is found.
            List<PokemonEntity> entities = collectEntities(pending.battle);
            if (!entities.isEmpty()) {
                hideArea(pending.battle, entities);
                it.remove();
            } else if (++pending.ticksWaited >= MAX_WAIT_TICKS) {
                it.remove();
            }
        }
    }

    /** Diff against a pre-bonemeal snapshot and mark any hideable block that grew. */
    private static void drainPendingBonemeal() {
        BonemealScan scan;
        while ((scan = PENDING_BONEMEAL.poll()) != null) {
            Set<Long> after = scanPlantsAround(scan.level, scan.center);
            // Only positions that became hideable since the snapshot remain. A plant that was
            // already there stays unmarked, and a plant that vanished is ignored.
            after.removeAll(scan.before);
            if (after.isEmpty()) continue;
            PlacedPlantData data = PlacedPlantData.get(scan.level);
            for (long l : after)
                data.add(class_2338.method_10092(l));
        }
    }

    /** Hide the area for the battle's mode and record it. */
    private static void hideArea(PokemonBattle battle, List<PokemonEntity> entities) {
        Mode mode = resolveMode(battle);
        // All spheres are swapped in the first entity's level. collectEntities guarantees the list
        // is non-empty and holds only server-side entities, which makes this cast hold.
        class_3218 level = (class_3218) entities.get(0).method_37908();
        PlacedPlantData placed = PlacedPlantData.get(level);
        Map<class_2338, class_2680> swapped = new HashMap<>();

        // Returning null leaves flowers untouched and unrecorded. The upper half of a two-block
        // plant gets the same state airReplacement uses, and every other plant becomes
        // TRIMMED_PLANT.
        Function<class_2680, class_2680> trimmedReplacement = state -> {
            if (isFlower(state)) return null;
            return isUpperHalf(state)
                    ? class_2246.field_10124.method_9564()
                    : ClearviewBlocks.TRIMMED_PLANT.method_9564();
        };
        Function<class_2680, class_2680> airReplacement = state -> class_2246.field_10124.method_9564();

        switch (mode) {
            case POKEMON_ONLY -> {
                // Every sphere shares one swapped map, so where spheres overlap each cell is
                // recorded only once.
                for (PokemonEntity e : entities)
                    swapSphere(level, e.method_24515(), POKEMON_ONLY_RADIUS, swapped, placed, airReplacement);
            }
            case BLOCKS_3 -> swapSphere(level, midpointPos(entities), 3, swapped, placed, airReplacement);
            case BLOCKS_6 -> swapSphere(level, midpointPos(entities), 6, swapped, placed, airReplacement);
            case BLOCKS_9 -> swapSphere(level, midpointPos(entities), 9, swapped, placed, airReplacement);
            case BLOCKS_18 -> swapSphere(level, midpointPos(entities), 18, swapped, placed, airReplacement);
            case TRIMMED -> swapSphere(level, midpointPos(entities), 18, swapped, placed, trimmedReplacement);
        }

        // Recorded even when nothing was swapped, so a later end event still finds and removes the
        // entry.
        ACTIVE.put(battle.getBattleId(), new ActiveSwap(battle, level, swapped));
    }

    /**
     * Swaps hideable blocks in a sphere of {@code radius} around {@code center}, skipping player-placed
     * ones. A {@code replacement} that returns {@code null} leaves the block alone.
     */
    private static void swapSphere(class_3218 level, class_2338 center, int radius,
                                   Map<class_2338, class_2680> swapped, PlacedPlantData placed,
                                   Function<class_2680, class_2680> replacement) {
        // The squared distances are computed in long so the products cannot overflow.
        long radiusSquared = (long) radius * radius;
        class_2338.class_2339 mut = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // For radius 3, offset (2,2,1) gives 4+4+1 = 9, which is not above 9 and is
                    // kept; (2,2,2) gives 12, which is skipped.
                    if ((long) dx * dx + (long) dy * dy + (long) dz * dz > radiusSquared) continue;
                    mut.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    class_2680 state = level.method_8320(mut);
                    if (!isHideableBlock(state) || placed.contains(mut)) continue;

                    // mut is overwritten every iteration, so a fixed position is taken before it
                    // is used as a map key or passed to the block write.
                    class_2338 pos = mut.method_10062();
                    // Keeps the first recorded original, so a restore never writes back a
                    // replacement state.
                    if (swapped.containsKey(pos)) continue;
                    class_2680 newState = replacement.apply(state);
                    if (newState == null) continue;
                    // The original is recorded before the write so restoreSwap can put it back.
                    swapped.put(pos, state);
                    level.method_8652(pos, newState, FLAGS);
                }
            }
        }
    }

    /**
     * Checks that the state has the property before reading it, because reading a property the
     * state lacks is not allowed.
     */
    private static boolean isUpperHalf(class_2680 state) {
        return state.method_26204() instanceof class_2320
                && state.method_28498(class_2320.field_10929)
                && state.method_11654(class_2320.field_10929) == class_2756.field_12609;
    }

    /** Flowers are left standing instead of trimmed. */
    private static boolean isFlower(class_2680 state) {
        return state.method_26164(class_3481.field_15480) || state.method_26164(class_3481.field_20338);
    }

    /** The excluding tag wins, then our own tag, then any plant block is hideable. */
    private static boolean isHideableBlock(class_2680 state) {
        // The excluding tag is checked first, so it overrides both the mod's tag and the
        // plant-class check.
        if (state.method_26164(class_3481.field_20341)) return false;
        if (state.method_26164(ClearviewTags.HIDDEN_DURING_BATTLE)) return true;
        return state.method_26204() instanceof class_2261;
    }

    private static List<PokemonEntity> collectEntities(PokemonBattle battle) {
        List<PokemonEntity> result = new ArrayList<>();
        for (BattleActor actor : battle.getActors()) {
            for (ActiveBattlePokemon active : actor.getActivePokemon()) {
                BattlePokemon battlePokemon = active.getBattlePokemon();
                if (battlePokemon == null) continue;
                PokemonEntity entity = battlePokemon.getEntity();
                // Entities on the client side are skipped so only server-side entities drive the
                // hiding.
                if (entity == null || entity.method_37908().method_8608()) continue;
                result.add(entity);
            }
        }
        return result;
    }

    private static class_2338 midpointPos(List<PokemonEntity> entities) {
        return class_2338.method_49638(midpoint(entities));
    }

    /**
     * Returns the mean entity position. For example, entities at x 0 and x 10 give x 5.
     */
    private static class_243 midpoint(List<PokemonEntity> entities) {
        double x = 0, y = 0, z = 0;
        for (PokemonEntity e : entities) {
            x += e.method_23317();
            y += e.method_23318();
            z += e.method_23321();
        }
        // n is never zero here, because midpointPos is reached only after drainPendingBattles saw
        // a non-empty list.
        double n = entities.size();
        return new class_243(x / n, y / n, z / n);
    }

    /** One battle observed at start, deferred until its entities exist. */
    private static final class Pending {
        final PokemonBattle battle;
        /**
         * Counts the ticks spent without entities; compared against MAX_WAIT_TICKS.
         */
        int ticksWaited;

        Pending(PokemonBattle battle) {
            this.battle = battle;
        }
    }

    /**
     * swapped maps each changed position to the state it held before the swap.
     */
    private record ActiveSwap(PokemonBattle battle, class_3218 level, Map<class_2338, class_2680> swapped) {
    }

    /** A bonemeal use plus the hideable-block snapshot to diff on the next tick. */
    private record BonemealScan(class_3218 level, class_2338 center, Set<Long> before) {
    }
}
