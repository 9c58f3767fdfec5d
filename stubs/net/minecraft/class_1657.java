// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1657(class_1937 world) { super(world, 0, 64, 0); }
}
