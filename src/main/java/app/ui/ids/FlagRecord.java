package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 12-byte record: two ints, one flag byte and 3 padding bytes.
 */
public class FlagRecord {
    public byte flag;
    public byte[] padding;
    public int size = 12;
    public int valueA;
    public int valueB;

    public FlagRecord() {
        // Three padding bytes make the record 4 + 4 + 1 + 3 = 12 bytes.
        this.padding = new byte[3];
    }

    /**
     * Uses the caller's byte order. The padding bytes are read into the padding array so the
     * position ends after all 12 bytes.
     */
    public void readFields(ByteBuffer byteBuffer) {
        this.valueA = byteBuffer.getInt();
        this.valueB = byteBuffer.getInt();
        this.flag = byteBuffer.get();
        byteBuffer.get(this.padding);
    }

    public void parseBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.valueA = buffer.getInt();
        this.valueB = buffer.getInt();
        this.flag = buffer.get();
        buffer.get(this.padding);
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(this.valueA);
        buffer.putInt(this.valueB);
        buffer.put(this.flag);
        buffer.put(this.padding);
        return buffer.array();
    }

    public byte[] getPadding() {
        return this.padding;
    }

    public int getValueB() {
        return this.valueB;
    }

    public int getValueA() {
        return this.valueA;
    }

    public byte getFlag() {
        return this.flag;
    }

    /**
     * The array is stored as given. A longer one overflows the 12-byte buffer in toBytes, and a
     * shorter one leaves zero bytes at the end.
     */
    public void setPadding(byte[] bArr) {
        this.padding = bArr;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }

    public void setFlag(byte b) {
        this.flag = b;
    }
}
