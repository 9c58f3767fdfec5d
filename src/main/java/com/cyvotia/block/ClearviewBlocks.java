package com.cyvotia.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/** Blocks owned by Clearview. */
public final class ClearviewBlocks {

    /** What a plant becomes in {@link com.cyvotia.Mode#TRIMMED}; null until the loader entry point registers it. */
    public static class_2248 TRIMMED_PLANT;

    private ClearviewBlocks() {
    }

    /** Settings of a grass-like block: no collision, breaks instantly, not opaque. */
    public static class_4970.class_2251 trimmedPlantProperties() {
        return class_4970.class_2251.method_9637().method_9634().method_9618().method_22488();
    }
}
