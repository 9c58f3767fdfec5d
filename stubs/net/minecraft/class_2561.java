// Stand-in for Minecraft's Text.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) { return new class_5250(key); }

    class_5250 method_27661();

    /** The text in the loaded language. */
    String getString();

    /** The formatting applied, or null. */
    class_124 formatting();
}
