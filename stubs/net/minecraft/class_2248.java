// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2248 {
    public final class_4970.class_2251 settings;
    final Set<class_6862<class_2248>> tags = new HashSet<>();
    protected class_2680 defaultState = new class_2680(this, Map.of());

    public class_2248(class_4970.class_2251 settings) { this.settings = settings; }

    public final class_2680 method_9564() { return defaultState; }

    /** Binds this block to {@code tag}, as a datapack's tag file does. */
    public class_2248 bindTag(class_6862<class_2248> tag) {
        tags.add(tag);
        return this;
    }
}
