// Stand-in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
    /**
     * Only these eight blocks exist in this stub's registry; any other Minecraft block is absent.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(plant()));
    public static final class_2248 GRASS_BLOCK = register("grass_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 STONE = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 SHORT_GRASS = register("short_grass", new class_2261(plant()));
    public static final class_2248 DANDELION = register("dandelion", new class_2261(plant()).bindTag(class_3481.field_15480));
    public static final class_2248 TALL_GRASS = register("tall_grass", new class_2320(plant()));
    public static final class_2248 ROSE_BUSH = register("rose_bush", new class_2320(plant()).bindTag(class_3481.field_20338));
    public static final class_2248 WHEAT = register("wheat", new class_2261(plant()).bindTag(class_3481.field_20341));

    private static class_4970.class_2251 plant() { return class_4970.class_2251.method_9637().method_9634().method_9618(); }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
