/*
 * Hooks the start of bone meal use on a block: for a class_3218 world, it passes the world and the
 * clicked position to BattleListener.onBonemealUsed before any plant grows.
 */
package com.cyvotia.fabric.mixin;

import com.cyvotia.battle.BattleListener;

import net.minecraft.class_1269;
import net.minecraft.class_1752;
import net.minecraft.class_1838;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 骨粉监听：服务端使用骨粉前，把点击的位置交给 {@link BattleListener}，下一 tick 它把新长出的植物记为玩家放置。
 */
@Mixin(class_1752.class)
public abstract class BoneMealItemMixin {

    @Inject(
            method = "useOn(Lnet/minecraft/world/item/context/UseOnContext;)Lnet/minecraft/world/InteractionResult;",
            at = @At("HEAD")
    )
    private void clearview$onBonemeal(class_1838 ctx, CallbackInfoReturnable<class_1269> cir) {
        // Any world that is not a class_3218, the server's world type here, is skipped.
        if (ctx.method_8045() instanceof class_3218 sl) {
            BattleListener.onBonemealUsed(sl, ctx.method_8037());
        }
    }
}
