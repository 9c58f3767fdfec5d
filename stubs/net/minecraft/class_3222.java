// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) { super(world); }

    /** Breaks the block at {@code pos}, as ServerPlayerInteractionManager does, firing Fabric's AFTER event. */
    public void breakBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(method_37908(), this, pos, state, null);
    }
}
