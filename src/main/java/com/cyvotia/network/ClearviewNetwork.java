/*
 * Holds one replaceable Consumer that sendMode calls. The default does nothing, so modes sent
 * before a loader injects its sender are dropped, and each setModeSender call replaces the one
 * before.
 */
package com.cyvotia.network;

import com.cyvotia.Mode;

import java.util.function.Consumer;

/**
 * 模式发包的统一入口（loader 客户端入口在初始化时注入自己的发包方式）。
 * 选择界面与进服同步只需调 {@link #sendMode(Mode)}；未注入时什么也不做。
 */
public final class ClearviewNetwork {
    private static Consumer<Mode> modeSender = (m) -> { };

    private ClearviewNetwork() {}

    /** 客户端入口注入自己的发包方式（Fabric: ClientPlayNetworking.send）。 */
    public static void setModeSender(Consumer<Mode> sender) {
        modeSender = sender;
    }

    /** 发送模式切换 / 进服同步。 */
    public static void sendMode(Mode m) {
        modeSender.accept(m);
    }
}
