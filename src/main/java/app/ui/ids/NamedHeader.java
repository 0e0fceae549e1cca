/*
 * Reads a 36-byte record of four ints and a 20-byte label from a buffer or little-endian array; it
 * has no write method.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NamedHeader {
    private int valueA = 0;
    private int valueB = 0;
    private int valueC = 0;
    private int valueD = 0;
    private byte[] labelBytes = new byte[20];
    private String label = "";
    public int recordSize;
    public NamedHeader(){
        recordSize = 36;
    }
    public void readFrom(ByteBuffer src) {
        valueA = src.getInt();
        valueB = src.getInt();
        valueC = src.getInt();
        valueD = src.getInt();
        src.get(labelBytes);
        // Decodes all 20 bytes with the platform default charset, so trailing zero bytes remain in
        // label as NUL characters rather than ending it.
        label = new String(labelBytes);
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        valueA = byteBuffer.getInt();
        valueB = byteBuffer.getInt();
        valueC = byteBuffer.getInt();
        valueD = byteBuffer.getInt();
        byteBuffer.get(labelBytes);
        label = new String(labelBytes);
    }
    public long getValueBUnsigned() {
        return valueB & 0xFFFFFFFFL;
    }
    /**
     * Same result as getValueBUnsigned: a stored -1 returns 4294967295.
     */
    public long getValueBLong() {
        return valueB & 0xFFFFFFFFL;
    }
    public long getValueAUnsigned() {
        return valueA & 0xFFFFFFFFL;
    }
    public long getValueCUnsigned() {
        return valueC & 0xFFFFFFFFL;
    }
    public long getValueDUnsigned() {
        return valueD & 0xFFFFFFFFL;
    }
    public String getLabel() {
        return label;
    }
    /**
     * Keeps only the low 32 bits of the argument, so 4294967296L stores 0.
     */
    public void setValueBUnsigned(long valueB) {
        this.valueB = (int) valueB;
    }
}
