// Stand-in for Minecraft's BlockTags.
package net.minecraft;

/**
 * Only three of BlockTags' tags.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_15480 = of("small_flowers");
    public static final class_6862<class_2248> field_20338 = of("tall_flowers");
    public static final class_6862<class_2248> field_20341 = of("crops");

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", path));
    }
}
