// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Fixed at construction, whereas Minecraft's entities move.
     */
    private final class_243 pos;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.pos = new class_243(x, y, z);
    }

    public class_1937 method_37908() { return world; }

    public class_2338 method_24515() { return class_2338.method_49638(pos); }

    public double method_23317() { return pos.x(); }

    public double method_23318() { return pos.y(); }

    public double method_23321() { return pos.z(); }

    public UUID method_5667() { return uuid; }

    public MinecraftServer method_5682() { return world instanceof class_3218 serverWorld ? serverWorld.server : null; }
}
