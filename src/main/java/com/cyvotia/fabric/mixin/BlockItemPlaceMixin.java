/*
 * Hooks the return of class_1747's place method. When placement succeeded on a server world with a
 * player behind it, it reports the position and the block state now in the world to
 * BattleListener.
 */
package com.cyvotia.fabric.mixin;

import com.cyvotia.battle.BattleListener;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 放置监听：玩家用方块物品在服务端放置成功后，把放置的位置与方块状态交给 {@link BattleListener}。
 */
@Mixin(class_1747.class)
public abstract class BlockItemPlaceMixin {

    @Inject(
            method = "place(Lnet/minecraft/world/item/context/BlockPlaceContext;)Lnet/minecraft/world/InteractionResult;",
            at = @At("RETURN")
    )
    private void clearview$onPlaced(class_1750 ctx, CallbackInfoReturnable<class_1269> cir) {
        if (!cir.getReturnValue().method_23665()) return; // 非成功 = 未放置
        class_1657 player = ctx.method_8036();
        // Placements with no player in the context are not reported.
        if (player == null) return;
        class_1937 level = ctx.method_8045();
        if (level instanceof class_3218 sl) {
            class_2338 pos = ctx.method_8037();
            // The state is read back from the world at pos, so it is whatever the placement
            // actually left there.
            class_2680 state = sl.method_8320(pos);
            BattleListener.onBlockPlaced(sl, pos, state);
        }
    }
}
