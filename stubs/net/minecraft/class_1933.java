// Stand-in for Minecraft's GrassColors; with no grass.png here, it blends that map's three corner colours.
package net.minecraft;

public final class class_1933 {
    private static final int[] CORNERS = {0x80B497, 0xBFB755, 0x47CD33};

    public static int method_8377(double temperature, double downfall) {
        double t = Math.min(Math.max(temperature, 0), 1);
        double d = Math.min(Math.max(downfall, 0), 1) * t;
        double[] weights = {1 - t, t - d, d};
        int color = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            double channel = 0;
            for (int i = 0; i < 3; i++) channel += weights[i] * (CORNERS[i] >> shift & 0xFF);
            color |= (int) Math.round(channel) << shift;
        }
        return color;
    }
}
