// Stand-in for Fabric API's ClientPlayNetworking: a loopback to the server's receiver, through the payload's codec.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        class_634 handler = class_310.getInstance().getNetworkHandler();
        if (handler == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // Delivers at once to the server receiver; Fabric sends over the network.
        ServerPlayNetworking.receive(handler.connection().method_32311(), codec.decode(buf));
    }
}
