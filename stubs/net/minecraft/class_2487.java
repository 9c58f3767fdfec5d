// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, long[]> longArrays = new HashMap<>();

    public void method_10564(String key, long[] value) { longArrays.put(key, value.clone()); }

    public long[] method_10565(String key) { return longArrays.getOrDefault(key, new long[0]).clone(); }
}
