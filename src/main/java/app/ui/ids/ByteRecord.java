/*
 * Maps a 12-byte little-endian record of two ints, a one-byte tag and three padding bytes, read
 * from a buffer or array and written back by toBytes in that same order.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteRecord {
    public int valueB;
    public int valueC;
    public byte tag;
    public byte[] padding;
    public int recordSize;
    public ByteRecord(){
        recordSize = 12;
        padding = new byte[3];
    }
    public void readFrom(ByteBuffer src) {
        valueB = src.getInt();
        valueC = src.getInt();
        tag = src.get();
        // Fills the existing padding array, so its length decides how many bytes are consumed;
        // after setPadding with another length, the record no longer spans 12 bytes.
        src.get(padding);
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(recordSize);
        byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        valueB = byteBuffer.getInt();
        valueC = byteBuffer.getInt();
        tag = byteBuffer.get();
        byteBuffer.get(padding);
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(valueB);
        byteBuffer.putInt(valueC);
        byteBuffer.put(tag);
        byteBuffer.put(padding);

        return byteBuffer.array();
    }
    public byte getTag() {
        return tag;
    }
    public byte[] getPadding() {
        return padding;
    }
    /**
     * Accessor names are offset from the fields: getValueB and setValueB use valueC, the second
     * int, while getValueA and setValueA use valueB, the first int.
     */
    public int getValueB() {
        return valueC;
    }
    public int getValueA() {
        return valueB;
    }
    public void setTag(byte tag) {
        this.tag = tag;
    }
    public void setPadding(byte[] padding) {
        this.padding = padding;
    }
    public void setValueB(int valueB) {
        this.valueC = valueB;
    }
    public void setValueA(int valueA) {
        this.valueB = valueA;
    }
}
