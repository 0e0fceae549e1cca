package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 12-byte record laid out as two shorts, one int and two shorts, which is 2 + 2 + 4 + 2 + 2 bytes.
 */
public class ShortHeader {
    private int intValue = 0;
    private short shortA = 0;
    private short shortB = 0;
    private short shortC = 0;
    private short shortD = 0;
    public int size = 12;

    /**
     * The int sits between shortB and shortC on the wire, not in declaration order. All three
     * methods must keep this same sequence.
     */
    public void readFields(ByteBuffer byteBuffer) {
        this.shortA = byteBuffer.getShort();
        this.shortB = byteBuffer.getShort();
        this.intValue = byteBuffer.getInt();
        this.shortC = byteBuffer.getShort();
        this.shortD = byteBuffer.getShort();
    }

    public void parseBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.shortA = buffer.getShort();
        this.shortB = buffer.getShort();
        this.intValue = buffer.getInt();
        this.shortC = buffer.getShort();
        this.shortD = buffer.getShort();
    }

    /**
     * Writes little-endian. readFields relies on the caller to set the matching order on its
     * buffer.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(this.shortA);
        buffer.putShort(this.shortB);
        buffer.putInt(this.intValue);
        buffer.putShort(this.shortC);
        buffer.putShort(this.shortD);
        return buffer.array();
    }

    public short getShortD() {
        return this.shortD;
    }

    public short getShortC() {
        return this.shortC;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public short getShortA() {
        return this.shortA;
    }

    public short getShortB() {
        return this.shortB;
    }

    public void setShortD(short s) {
        this.shortD = s;
    }

    public void setShortC(short s) {
        this.shortC = s;
    }

    public void setIntValue(int i) {
        this.intValue = i;
    }

    public void setShortA(short s) {
        this.shortA = s;
    }

    public void setShortB(short s) {
        this.shortB = s;
    }
}
