/*
 * Defines the hide-area message: a battle id, a sphere center and a radius, identified by the
 * clearview:hide_area type and encoded by a stream codec whose field order fixes the wire layout.
 */
package com.cyvotia.network;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record HideAreaPayload(UUID battleId, BlockPos center, int radius) implements CustomPacketPayload {
    public static final Type<HideAreaPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("clearview", "hide_area")
    );

    /**
     * Writes the UUID, then the position, then the radius as a variable-length int, and reads them
     * back in the same order; a radius such as 8 fits in one byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HideAreaPayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, HideAreaPayload::battleId,
                    BlockPos.STREAM_CODEC, HideAreaPayload::center,
                    ByteBufCodecs.VAR_INT, HideAreaPayload::radius,
                    HideAreaPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
