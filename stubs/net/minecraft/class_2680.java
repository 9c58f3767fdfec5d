// Stand-in for Minecraft's BlockState.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2754<?>, Enum<?>> values) {
    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_27852(class_2248 other) { return block == other; }

    public class_2248 method_26204() { return block; }

    public boolean method_28498(class_2754<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Enum<T>> T method_11654(class_2754<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(block + " has no " + property);
        return (T) values.get(property);
    }

    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }

    /**
     * Accepts any property, where Minecraft throws for one the block lacks; a state holds only
     * properties set this way.
     */
    public <T extends Enum<T>> class_2680 method_11657(class_2754<T> property, T value) {
        Map<class_2754<?>, Enum<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return new class_2680(block, Map.copyOf(copy));
    }
}
