package com.cyvotia;

/**
 * How hiding behaves during a battle.
 * <p>
 * Decoded by ordinal through {@link #fromOrdinal(int)}, so do not reorder the declarations.
 * Append new modes instead.
 */
public enum Mode {
    /** Hides hideable blocks within radius 2 around each Pokémon. */
    POKEMON_ONLY,
    /** Hides hideable blocks within 3 blocks of the Pokémon's midpoint. */
    BLOCKS_3,
    /** Hides hideable blocks within 6 blocks of the Pokémon's midpoint. */
    BLOCKS_6,
    /** Hides hideable blocks within 9 blocks of the Pokémon's midpoint. */
    BLOCKS_9,
    /** Hides hideable blocks within 18 blocks of the Pokémon's midpoint. */
    BLOCKS_18,
    /** Within an 18 sphere, replaces hideable blocks with a trimmed plant, leaving flowers standing. */
    TRIMMED;

    /** Fallback mode, used for out-of-range ordinals and players without a chosen mode. */
    public static final Mode DEFAULT = BLOCKS_18;

    /**
     * Decodes an ordinal back to a mode, returning {@link #DEFAULT} for anything
     * out of range.
     */
    public static Mode fromOrdinal(int ord) {
        Mode[] modes = values();
        // Negative and too-large ordinals take the same fallback. For example, -1 and 6 both
        // decode to BLOCKS_18. Appending a seventh mode would make 6 valid.
        return ord >= 0 && ord < modes.length ? modes[ord] : DEFAULT;
    }
}
