// Stand-in for Minecraft's MinecraftClient, with a loopback to a server that ticks with it unless a screen pauses.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;
    private MinecraftServer server;
    private class_634 networkHandler;

    public static class_310 getInstance() { return INSTANCE; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_634 getNetworkHandler() { return networkHandler; }

    /** Joins {@code server}; returns the server's player. */
    public class_3222 join(MinecraftServer server) {
        this.server = server;
        networkHandler = new class_634(server.connect());
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, ClientPlayNetworking::send, this);
        return networkHandler.connection().method_32311();
    }

    public void disconnect() {
        server.disconnect(networkHandler.connection());
        server = null;
        networkHandler = null;
    }

    /** The open screen gets the key; with none open, every registered binding on it counts a press. */
    public void pressKey(int key) {
        if (field_1755 != null) field_1755.keyPressed(key);
        else class_304.press(key);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (server != null && (field_1755 == null || !field_1755.method_25421())) server.tick();
    }
}
