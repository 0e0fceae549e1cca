package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 12-byte tag: 4 raw tag bytes, one int and two shorts.
 */
public class ChunkTag {
    private byte[] tag = new byte[4];
    private int code;
    private short shortA;
    private short shortB;

    public int size = 12;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.tag);
        buffer.putInt(this.code);
        buffer.putShort(this.shortA);
        buffer.putShort(this.shortB);
        return buffer.array();
    }

    /**
     * Returns the internal array, so changes to it alter what toBytes writes.
     */
    public byte[] getTag() {
        return this.tag;
    }

    public int getCode() {
        return this.code;
    }

    public short getShortB() {
        return this.shortB;
    }

    public short getShortA() {
        return this.shortA;
    }

    /**
     * Any array that is not exactly 4 bytes long is silently ignored. The bytes are copied, so the
     * caller's array is not kept.
     */
    public void setTag(byte[] bArr) {
        if (bArr.length != this.tag.length) {
            return;
        }
        System.arraycopy(bArr, 0, this.tag, 0, bArr.length);
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setShortB(short s) {
        this.shortB = s;
    }

    public void setShortA(short s) {
        this.shortA = s;
    }
}
