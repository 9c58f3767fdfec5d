// Stand-in for Minecraft's BiomeColors.
package net.minecraft;

public final class class_1163 {
    /** The grass colour of the biome at {@code pos}. */
    public static int method_4962(class_1920 world, class_2338 pos) {
        double[] climate = world.climateAt(pos);
        return class_1933.method_8377(climate[0], climate[1]);
    }
}
