/*
 * Holds three ints and converts them to and from 12 little-endian bytes. readFrom reads the same
 * 12 bytes from a shared buffer in that buffer's byte order, which is how FullRecord fills it. The
 * first and second values come back as unsigned longs and the third as a plain int.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TriIntRecord {
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    public int length = 12;

    public void readFrom(ByteBuffer buf) {
        this.firstValue = buf.getInt();
        this.secondValue = buf.getInt();
        this.thirdValue = buf.getInt();
    }
    public void decode(byte[] data) {
        // 1. 创建ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        this.firstValue = buffer.getInt();
        this.secondValue = buffer.getInt();
        this.thirdValue = buffer.getInt();
    }
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(firstValue);
        buffer.putInt(secondValue);
        buffer.putInt(thirdValue);
        return buffer.array();
    }
    public long getSecondValue() {
        return (long) secondValue & 0xFFFFFFFFL;
    }

    public int getThirdValue() {
        // Masking an int with 0xFFFFFFFF changes no bits, so this returns the stored signed value.
        // A stored -1 stays -1, whereas getFirstValue would return 4294967295 for the same bits.
        return (int) thirdValue & 0xFFFFFFFF;
    }

    public long getFirstValue() {
        return (long) firstValue & 0xFFFFFFFFL;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }
}
