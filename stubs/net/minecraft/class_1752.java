// Stand-in for Minecraft's BoneMealItem.
package net.minecraft;

import net.fabricmc.loader.impl.Injectors;

public class class_1752 {
    public class_1269 method_7884(class_1838 ctx) {
        return Injectors.invoke("Lnet/minecraft/class_1752;method_7884(Lnet/minecraft/class_1838;)Lnet/minecraft/class_1269;", () -> {
            class_1937 world = ctx.method_8045();
            class_2338 c = ctx.method_8037();
            if (!world.method_8320(c).method_27852(class_2246.GRASS_BLOCK)) return class_1269.PASS;
            // Fills every air spot over grass in a 5 by 5 square with short grass; Minecraft
            // scatters random plants instead.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_2338 above = new class_2338(c.method_10263() + dx, c.method_10264() + 1, c.method_10260() + dz);
                    class_2338 ground = new class_2338(above.method_10263(), c.method_10264(), above.method_10260());
                    if (world.method_8320(ground).method_27852(class_2246.GRASS_BLOCK) && world.method_8320(above).method_26215())
                        world.method_8652(above, class_2246.SHORT_GRASS.method_9564(), 3);
                }
            }
            return class_1269.SUCCESS;
        }, ctx);
    }
}
