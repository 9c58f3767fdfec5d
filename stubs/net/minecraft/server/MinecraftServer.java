// Stand-in for MinecraftServer.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 overworld = new class_3218(this);

    /** Queues {@code task} for the server thread, which runs it at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public class_3218 getOverworld() { return overworld; }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** A player joins: the server's end of the connection. */
    public class_3244 connect() { return new class_3244(new class_3222(overworld)); }

    public void disconnect(class_3244 handler) { ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this); }
}
