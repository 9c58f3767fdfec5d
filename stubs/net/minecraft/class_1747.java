// Stand-in for Minecraft's BlockItem.
package net.minecraft;

import net.fabricmc.loader.impl.Injectors;

public record class_1747(class_2248 block) {
    public class_1269 method_7712(class_1750 ctx) {
        return Injectors.invoke("Lnet/minecraft/class_1747;method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", () -> {
            // Places only into air, exactly at the given position.
            if (!ctx.method_8045().method_8320(ctx.method_8037()).method_26215()) return class_1269.FAIL;
            ctx.method_8045().method_8652(ctx.method_8037(), block.method_9564(), 11);
            return class_1269.SUCCESS;
        }, ctx);
    }
}
