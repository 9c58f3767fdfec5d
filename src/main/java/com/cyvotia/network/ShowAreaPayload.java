/*
 * Defines the show-area message, which carries only a battle id under the clearview:show_area
 * type, so an area is named by its battle and not by its position.
 */
package com.cyvotia.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ShowAreaPayload(UUID battleId) implements CustomPacketPayload {
    public static final Type<ShowAreaPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("clearview", "show_area")
    );

    /**
     * The codec has a single UUID field, so each encoded message is the id's 16 bytes; the
     * constructor reference rebuilds the record on read.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShowAreaPayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, ShowAreaPayload::battleId,
                    ShowAreaPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
