// Stand-in for Minecraft's FriendlyByteBuf: bytes written, then read back in order.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class FriendlyByteBuf {
    private final List<Byte> bytes = new ArrayList<>();
    private int readerIndex;

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes.add((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() { return bytes.get(readerIndex++) != 0; }
}
