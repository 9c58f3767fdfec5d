// Stand-in for Minecraft's BlockRenderView.
package net.minecraft;

public interface class_1920 {
    /** Temperature and downfall of the biome at {@code pos}. */
    double[] climateAt(class_2338 pos);
}
