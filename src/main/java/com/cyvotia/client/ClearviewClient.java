package com.cyvotia.client;

import com.cyvotia.block.ClearviewBlocks;
import com.cyvotia.network.SetModePayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.world.level.GrassColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-only entry point: loads the client config, registers the menu key mapping
 * and the block color handler for the trimmed plant.
 */
@Mod(value = "clearview", dist = Dist.CLIENT)
public final class ClearviewClient {

    public ClearviewClient(IEventBus modBus, ModContainer container) {
        ClearviewConfig.init();

        // Key mappings and color handlers are mod-bus events. Tick and login events go through the
        // game bus in GameEvents.
        modBus.addListener(ClearviewClient::onRegisterKeyMappings);
        modBus.addListener(ClearviewClient::onRegisterBlockColors);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ClearviewKeys.OPEN_MENU);
    }

    /** biome grass tint for the trimmed plant; without a level or position the
     *  default grass color is used */
    private static void onRegisterBlockColors(RegisterColorHandlersEvent.Block event) {
        // The tint index is ignored, so every tinted face gets the same color.
        event.register(
                (state, level, pos, tintIndex) -> level != null && pos != null
                        ? BiomeColors.getAverageGrassColor(level, pos)
                        : GrassColor.get(0.5, 1.0),
                ClearviewBlocks.TRIMMED_PLANT.get());
    }

    /** game-bus listeners, client side only. */
    @EventBusSubscriber(modid = "clearview", value = Dist.CLIENT)
    public static final class GameEvents {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // Loop until consumeClick returns false so that every press queued since the last tick
            // is used up here and none fires again on a later tick. Several presses in one tick
            // open a fresh screen each, and the last one stays.
            while (ClearviewKeys.OPEN_MENU.consumeClick()) {
                Minecraft.getInstance().setScreen(new ModeSelectScreen());
            }
        }

        /**
         * sends the configured mode to the server after joining.
         */
        @SubscribeEvent
        public static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
            // The mode is read from the config at the moment of joining, so it is resent for every
            // session.
            PacketDistributor.sendToServer(new SetModePayload(ClearviewConfig.get()));
        }
    }
}
