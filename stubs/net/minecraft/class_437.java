// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_4185> children = new ArrayList<>();
    protected class_310 client;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 getTitle() { return title; }

    public List<class_4185> children() { return children; }

    public final void method_25423(class_310 client, int width, int height) {
        this.client = client;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected class_4185 method_37063(class_4185 child) {
        children.add(child);
        return child;
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    public void method_25419() { client.method_1507(null); }

    public boolean method_25421() { return true; }

    public boolean method_25422() { return true; }

    /**
     * Only Escape is handled and nothing is returned; Minecraft's screens also route other keys to
     * focused widgets.
     */
    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE && method_25422()) method_25419();
    }
}
