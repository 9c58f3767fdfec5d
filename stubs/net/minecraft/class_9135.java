// Stand-in for Minecraft's PacketCodecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        @Override
        public Integer decode(class_9129 buf) {
            int value = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                // An empty buffer throws NoSuchElementException here, not Netty's
                // IndexOutOfBoundsException.
                byte b = buf.remove();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
            throw new IllegalStateException("VarInt too big");
        }

        @Override
        public void encode(class_9129 buf, Integer value) {
            int v = value;
            for (; (v & ~0x7F) != 0; v >>>= 7) buf.add((byte) (v & 0x7F | 0x80));
            buf.add((byte) v);
        }
    };
}
