// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's bindings (GameOptions.allKeys); Fabric's KeyBindingHelper adds to them. */
    public static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    /**
     * Ignores all but the code and, unlike Minecraft, registers nothing.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { this.code = code; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    static void press(int code) {
        for (class_304 binding : ALL) if (binding.code == code) binding.timesPressed++;
    }
}
