// Stand-in for Minecraft's AbstractBlock.
package net.minecraft;

public abstract class class_4970 {
    /** Stand-in for AbstractBlock.Settings. */
    public static final class class_2251 {
        public boolean collidable = true;
        public boolean opaque = true;
        public float hardness = 1;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_9634() {
            collidable = false;
            opaque = false;
            return this;
        }

        /**
         * Sets hardness only; Minecraft's version also zeroes blast resistance.
         */
        public class_2251 method_9618() {
            hardness = 0;
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }
    }
}
