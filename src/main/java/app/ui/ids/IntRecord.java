/*
 * Holds one int and converts it to and from a 4-byte little-endian record; for example a value of
 * 1 is written as bytes 01 00 00 00.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntRecord {
    private int value;
    public int recordSize;
    public IntRecord(){
        recordSize = 4;
    }
    /**
     * Reads with the caller's buffer byte order, not the little-endian order parseFrom sets.
     */
    public void readFrom(ByteBuffer src) {
        value = src.getInt();
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        value = byteBuffer.getInt();
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(value);
        return byteBuffer.array();
    }
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }
}
