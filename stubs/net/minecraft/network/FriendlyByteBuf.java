package net.minecraft.network;

import java.nio.ByteBuffer;

/**
 * Stand-in for the game's FriendlyByteBuf, so the mod's code can run here; not the real one.
 * Bytes are written at the end and read from a separate read position, as a packet buffer does.
 */
public class FriendlyByteBuf {
    /**
     * Fixed 1024 bytes; the game's buffer grows.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        this.buffer.putInt(value);
        return this;
    }

    public FriendlyByteBuf writeByte(int value) {
        this.buffer.put((byte) value);
        return this;
    }

    public int readInt() {
        int value = this.buffer.getInt(this.readerIndex);
        this.readerIndex += 4;
        return value;
    }

    public short readUnsignedByte() {
        return (short) Byte.toUnsignedInt(this.buffer.get(this.readerIndex++));
    }
}
