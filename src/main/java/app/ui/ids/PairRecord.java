/*
 * Holds two ints and converts them to and from an 8-byte little-endian record, first then second.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PairRecord {
    public int first;
    public int second;
    public int recordSize;
    public PairRecord(){
        recordSize = 8;
    }

    /**
     * Reads two ints at the caller's position in that buffer's own byte order and advances it by
     * 8; fewer than 8 bytes left throws BufferUnderflowException.
     */
    public void readFrom(ByteBuffer src) {
        first = src.getInt();
        second = src.getInt();
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        first = byteBuffer.getInt();
        second = byteBuffer.getInt();
    }
    /**
     * Returns the backing array of a freshly allocated buffer, so each call gives a new 8-byte
     * array.
     */
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(first);
        byteBuffer.putInt(second);

        return byteBuffer.array();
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
