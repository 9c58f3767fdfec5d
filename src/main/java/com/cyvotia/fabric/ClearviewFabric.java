/*
 * Server-side setup for Fabric: registers the trimmed plant block and the set-mode packet, then
 * forwards server ticks, disconnects, block breaks and incoming mode choices to BattleListener.
 * Mode packets are handled off the server thread and are queued back onto it before
 * BattleListener.setMode runs. Cobblemon hooks are installed last, after every Fabric listener is
 * in place.
 */
package com.cyvotia.fabric;

import com.cyvotia.battle.BattleListener;
import com.cyvotia.block.ClearviewBlocks;
import com.cyvotia.network.SetModePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/**
 * Fabric 主类。只做 Fabric 侧的注册——方块 / 网络包、用 Fabric 事件把 tick / 下线 / 方块破坏
 * 接到 {@link BattleListener}，最后经 {@link BattleListener#installCobblemonHooks()} 安装 Cobblemon hook。
 */
public final class ClearviewFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // 方块
        ClearviewBlocks.TRIMMED_PLANT = class_2378.method_10230(
                class_7923.field_41175,
                class_2960.method_60655("clearview", "trimmed_plant"),
                new class_2248(ClearviewBlocks.trimmedPlantProperties()));

        // C2S 网络包：玩家在模式选择界面选模式；在服务端线程上应用
        PayloadTypeRegistry.playC2S().register(SetModePayload.TYPE, SetModePayload.STREAM_CODEC);
        // The payload type must already be registered above. The receiver reads the player's id
        // through method_5667 and passes it on with the decoded mode.
        ServerPlayNetworking.registerGlobalReceiver(SetModePayload.TYPE, (payload, ctx) ->
                ctx.player().method_5682().execute(() ->
                        BattleListener.setMode(ctx.player().method_5667(), payload.mode())));

        ServerTickEvents.END_SERVER_TICK.register(server -> BattleListener.onServerTick());

        // 玩家下线时通知 BattleListener
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The player can be null here, so the id is only read when one is present.
            if (handler.method_32311() != null) BattleListener.onPlayerLogout(handler.method_32311().method_5667());
        });

        // 方块破坏（仅服务端）。放置由 BlockItemPlaceMixin 处理。
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, entity) -> {
            // Only class_3218 worlds reach BattleListener, so break events from other worlds are
            // ignored.
            if (world instanceof class_3218 sl) BattleListener.onBlockBroken(sl, pos);
        });

        // 安装 Cobblemon 侧的拦截 hook
        BattleListener.installCobblemonHooks();
    }
}
