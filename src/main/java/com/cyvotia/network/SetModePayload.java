/*
 * Carries one Mode from client to server under the id clearview:set_mode, written as its ordinal
 * and rebuilt on arrival with Mode.fromOrdinal.
 */
package com.cyvotia.network;

import com.cyvotia.Mode;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 客户端 → 服务端：把自己的视图模式告诉服务端。
 * 由客户端在模式选择界面选模式 / 进服 Join 时发送。模式按序号编码。
 */
public record SetModePayload(Mode mode) implements class_8710 {

    public static final class_8710.class_9154<SetModePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("clearview", "set_mode"));

    /**
     * Only the ordinal travels, so client and server must use the same order of Mode constants.
     */
    public static final class_9139<class_9129, SetModePayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48550, p -> p.mode.ordinal(),
                    i -> new SetModePayload(Mode.fromOrdinal(i))
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
