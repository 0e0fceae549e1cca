/*
 * Writes two ints, first then second, as an 8-byte little-endian record. There is no reader, so
 * the fields change only through the setters.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PairHeader {
    private int first = 0;
    private int second = 0;
    public int size = 8;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(first);
        buffer.putInt(second);
        return buffer.array();
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
