// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1920 {
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final boolean isClient;
    /** The biome's climate; plains by default. */
    public double temperature = 0.8;
    public double downfall = 0.4;

    protected class_1937(boolean isClient) { this.isClient = isClient; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos.method_10063(), class_2246.field_10124.method_9564()); }

    /**
     * Flags are ignored here: no neighbour updates, block callbacks or client sync, all of which
     * Minecraft performs.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos.method_10063());
        else blocks.put(pos.method_10063(), state);
        return !state.equals(old);
    }

    public boolean method_8608() { return isClient; }

    @Override
    public double[] climateAt(class_2338 pos) { return new double[] {temperature, downfall}; }
}
