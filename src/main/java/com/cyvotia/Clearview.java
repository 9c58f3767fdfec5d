package com.cyvotia;

/** Mod identity constants shared across the mod. */
public final class Clearview {

    /** Mod id, also used as the namespace for the mod's tags. */
    public static final String MOD_ID = "clearview";

    /**
     * Holds constants only, so it is never instantiated.
     */
    private Clearview() {
    }
}
