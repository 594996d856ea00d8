// Host stand-in: a packet buffer (ints and booleans, written then read in order).
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readIndex;

    private void ensure(int more) {
        if (data.remaining() < more) {
            ByteBuffer bigger = ByteBuffer.allocate(data.capacity() * 2 + more);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
    }

    public class_2540 writeInt(int value) {
        ensure(4);
        data.putInt(value);
        return this;
    }

    public class_2540 writeBoolean(boolean value) {
        ensure(1);
        data.put((byte) (value ? 1 : 0));
        return this;
    }

    private void need(int bytes) {
        if (readIndex + bytes > data.position()) {
            throw new IndexOutOfBoundsException("Read past the end of the packet (" + data.position() + " bytes)");
        }
    }

    public int readInt() {
        need(4);
        int value = data.getInt(readIndex);
        readIndex += 4;
        return value;
    }

    public boolean readBoolean() {
        need(1);
        return data.get(readIndex++) != 0;
    }
}
