/*
 * Client-side setup for Fabric: loads the saved mode, plugs Fabric networking into
 * ClearviewNetwork, registers the menu key and the block tint, and opens ModeSelectScreen when the
 * key fires. On joining a server it sends the saved mode once, so the server learns the choice
 * without the menu being opened.
 */
package com.cyvotia.fabric;

import com.cyvotia.block.ClearviewBlocks;
import com.cyvotia.client.ClearviewConfig;
import com.cyvotia.client.ClearviewKeys;
import com.cyvotia.client.ModeSelectScreen;
import com.cyvotia.network.ClearviewNetwork;
import com.cyvotia.network.SetModePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1163;
import net.minecraft.class_1933;

/**
 * Fabric 客户端入口。复用 {@code ClearviewKeys} / {@code ModeSelectScreen} /
 * {@code ClearviewConfig} / {@code ClearviewNetwork}，只做 Fabric 侧的键位注册、按键触发与进服同步。
 */
public final class ClearviewFabricClient implements ClientModInitializer {

    /**
     * Order matters here: the sender is injected before the JOIN listener can fire, because
     * sendMode drops modes until a sender is injected.
     */
    @Override
    public void onInitializeClient() {
        // 读客户端配置，让初始视图模式同步与菜单预选跟随上次选择
        ClearviewConfig.init();
        // 统一发包入口：经 Fabric 网络发给服务端
        ClearviewNetwork.setModeSender(m -> ClientPlayNetworking.send(new SetModePayload(m)));

        // 注册模式切换键位
        KeyBindingHelper.registerKeyBinding(ClearviewKeys.OPEN_MENU);

        // 掩体方块染色：复用原版草地颜色源（生物群系草色），无世界信息时用固定默认草色。
        ColorProviderRegistry.BLOCK.register(
                (state, level, pos, tintIndex) ->
                        level != null && pos != null ? class_1163.method_4962(level, pos) : class_1933.method_8377(0.5, 1.0),
                ClearviewBlocks.TRIMMED_PLANT);

        // 键位触发：打开模式选择界面
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, and each true result sets a fresh
            // ModeSelectScreen.
            while (ClearviewKeys.OPEN_MENU.method_1436()) {
                client.method_1507(new ModeSelectScreen());
            }
        });

        // 进服即同步一次：把本地保存的模式发给服务端
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                ClearviewNetwork.sendMode(ClearviewConfig.get()));
    }
}
