package com.cyvotia.battle;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Per-level persistent set of positions holding plants a player placed or grew with bonemeal.
 * Battle hiding skips them so player builds and bonemeal crops stay.
 */
public final class PlacedPlantData extends class_18 {

    /**
     * Saved-data name for each level. Changing it leaves previously stored positions unread.
     */
    private static final String NAME = "clearview_placed_plants";

    /**
     * Uses the same packed-long encoding as BattleListener's bonemeal scan, so diffed values can
     * be added directly.
     */
    private final LongOpenHashSet placed = new LongOpenHashSet();

    public static PlacedPlantData get(class_3218 level) {
        return level.method_17983().method_17924(factory(), NAME);
    }

    private static class_18.class_8645<PlacedPlantData> factory() {
        return new class_18.class_8645<>(PlacedPlantData::new, PlacedPlantData::load, null);
    }

    private static PlacedPlantData load(class_2487 tag, class_7225.class_7874 lookup) {
        PlacedPlantData data = new PlacedPlantData();
        for (long l : tag.method_10565("positions"))
            data.placed.add(l);
        return data;
    }

    /**
     * The key must match the one read in load.
     */
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 lookup) {
        tag.method_10564("positions", placed.toLongArray());
        return tag;
    }

    public boolean contains(class_2338 pos) {
        return placed.contains(pos.method_10063());
    }

    /** Marks {@code pos} as player-placed, marking the data dirty only if it is new. */
    public void add(class_2338 pos) {
        if (placed.add(pos.method_10063()))
            method_80();
    }

    /** Forgets {@code pos} so a plant there can be hidden again. */
    public void remove(class_2338 pos) {
        if (placed.remove(pos.method_10063()))
            method_80();
    }
}
