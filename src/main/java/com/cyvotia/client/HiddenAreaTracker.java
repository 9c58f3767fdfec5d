package com.cyvotia.client;

import com.cyvotia.ClearviewTags;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tracks which spherical regions are currently hidden on the client. Blocks
 * inside a hidden area that are in the clearview:hidden_during_battle tag or
 * are bush blocks are reported by {@link #shouldHide}.
 *
 * <p>The tracker keys areas by battle UUID, so overlapping hides stay in
 * effect until each specific battle sends its own show packet.
 *
 * <p>Every hide/show marks the affected render sections dirty so blocks
 * appear/disappear without waiting for a neighbor update.
 */
public final class HiddenAreaTracker {

    public record Area(BlockPos center, int radius) {
        public boolean contains(BlockPos p) {
            // The cast to double stops a large radius from overflowing int. Bounds are inclusive:
            // radius 3 gives 9, so an offset of (3,0,0) is inside and (2,2,2), at 12, is not.
            return p.distSqr(center) <= (double) radius * radius;
        }
    }

    /**
     * Keyed by battle id, so a repeated hide for one id replaces its area. The concurrent map
     * keeps iteration in shouldHide from throwing while packets change it.
     */
    private static final Map<UUID, Area> ACTIVE = new ConcurrentHashMap<>();

    private HiddenAreaTracker() {}

    /**
     * True if the block at {@code pos} is hideable and lies inside any
     * currently active hidden area.
     */
    public static boolean shouldHide(BlockPos pos, BlockState state) {
        if (ACTIVE.isEmpty()) return false;
        if (!isHideableBlock(state)) return false;
        for (Area a : ACTIVE.values()) {
            if (a.contains(pos)) return true;
        }
        return false;
    }

    /**
     * A block is eligible for hiding if it's explicitly tagged OR if it extends
     * {@link BushBlock}.
     */
    private static boolean isHideableBlock(BlockState state) {
        if (state.is(ClearviewTags.HIDDEN_DURING_BATTLE)) return true;
        return state.getBlock() instanceof BushBlock;
    }

    public static void onHidePacket(UUID battleId, BlockPos center, int radius) {
        ACTIVE.put(battleId, new Area(center, radius));
        markDirty(center, radius);
    }

    public static void onShowPacket(UUID battleId) {
        // An unknown id removes nothing and redraws nothing.
        Area removed = ACTIVE.remove(battleId);
        if (removed != null) {
            markDirty(removed.center(), removed.radius());
        }
    }

    public static void clear() {
        ACTIVE.clear();
    }

    private static void markDirty(BlockPos center, int radius) {
        LevelRenderer lr = Minecraft.getInstance().levelRenderer;
        if (lr == null) return;
        // >> 4 maps blocks to 16-block sections and floors negatives (x -1 is section -1). Center
        // x 20, radius 5 covers blocks 15..25, sections 0..1.
        int minSecX = (center.getX() - radius) >> 4;
        int maxSecX = (center.getX() + radius) >> 4;
        int minSecY = (center.getY() - radius) >> 4;
        int maxSecY = (center.getY() + radius) >> 4;
        int minSecZ = (center.getZ() - radius) >> 4;
        int maxSecZ = (center.getZ() + radius) >> 4;
        for (int x = minSecX; x <= maxSecX; x++) {
            for (int y = minSecY; y <= maxSecY; y++) {
                for (int z = minSecZ; z <= maxSecZ; z++) {
                    lr.setSectionDirtyWithNeighbors(x, y, z);
                }
            }
        }
    }
}
