/*
 * Maps a 12-byte little-endian record of an int, two shorts and four tail bytes, read from a
 * buffer or array and written back by toBytes in that order.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortRecord {
    private int value;
    private short first;
    private short second;
    private byte[] tail;
    public int recordSize;
    public ShortRecord(){
        tail = new byte[4];
        recordSize = 12;
    }

    public void readFrom(ByteBuffer src) {
        value = src.getInt();
        first = src.getShort();
        second = src.getShort();
        // Fills the existing tail array, so its length decides how many bytes are consumed.
        src.get(tail);
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        value = byteBuffer.getInt();
        first = byteBuffer.getShort();
        second = byteBuffer.getShort();
        byteBuffer.get(tail);
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(value);
        byteBuffer.putShort(first);
        byteBuffer.putShort(second);
        byteBuffer.put(tail);

        return byteBuffer.array();
    }
    public short getSecond() {
        return second;
    }
    public int getValue() {
        return value;
    }
    public short getFirst() {
        return first;
    }
    public byte[] getTail() {
        return tail;
    }
    public void setFirst(short first) {
        this.first = first;
    }
    public void setSecond(short second) {
        this.second = second;
    }
    public void setValue(int value) {
        this.value = value;
    }
    /**
     * Stores the caller's array itself; toBytes writes it whole into a 12-byte buffer, so a tail
     * longer than 4 bytes throws BufferOverflowException and a shorter one leaves zero bytes at
     * the end.
     */
    public void setTail(byte[] tail) {
        this.tail = tail;
    }
}
