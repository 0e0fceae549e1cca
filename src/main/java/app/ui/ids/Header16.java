/*
 * Maps a 16-byte little-endian record of four ints, read from a buffer or array and written back
 * by toBytes in order A, B, C, D.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Header16 {
    public int valueA;
    public int valueB;
    public int valueC;
    public int valueD;
    public int recordSize;
    public Header16(){
        recordSize = 16;
        valueA = 0;
        valueB = 0;
        valueC = 0;
        valueD = 0;
    }
    /**
     * Reads in the caller's buffer byte order and advances it by 16 bytes.
     */
    public void readFrom(ByteBuffer src) {
        valueA = src.getInt();
        valueB = src.getInt();
        valueC = src.getInt();
        valueD = src.getInt();
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        valueA = byteBuffer.getInt();
        valueB = byteBuffer.getInt();
        valueC = byteBuffer.getInt();
        valueD = byteBuffer.getInt();
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(valueA);
        byteBuffer.putInt(valueB);
        byteBuffer.putInt(valueC);
        byteBuffer.putInt(valueD);

        return byteBuffer.array();
    }
    public int getValueD() {
        return valueD;
    }
    /**
     * Masking with 0xFFFFFFFFL reads the stored int as unsigned: a stored -1 comes back as
     * 4294967295.
     */
    public long getValueBUnsigned() {
        return valueB & 0xFFFFFFFFL;
    }
    public long getValueAUnsigned() {
        return valueA & 0xFFFFFFFFL;
    }
    public long getValueCUnsigned() {
        return valueC & 0xFFFFFFFFL;
    }
    public void setValueD(int valueD) {
        this.valueD = valueD;
    }
    /**
     * The cast keeps only the low 32 bits: 4294967295L is stored as -1 and 4294967296L as 0, so
     * values past 32 bits wrap without error.
     */
    public void setValueBUnsigned(long valueB) {
        this.valueB = (int) valueB;
    }
    public void setValueAUnsigned(long valueA) {
        this.valueA = (int) valueA;
    }
    public void setValueCUnsigned(long valueC) {
        this.valueC = (int) valueC;
    }
}
