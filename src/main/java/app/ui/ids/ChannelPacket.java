/*
 * Holds two 32-bit and two 16-bit values and converts them to and from a 12-byte little-endian
 * layout, in the order first, second, third, fourth. decode and toBytes share that layout, so
 * toBytes writes back what decode read. readFrom reads the same sequence from a caller's buffer in
 * that buffer's byte order, which is big-endian unless the caller changed it.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChannelPacket {
    private int first;
    private int second;
    private short third;
    private short fourth;
    public int size = 12;

    public void readFrom(ByteBuffer buffer) {
        this.first = buffer.getInt();
        this.second = buffer.getInt();
        this.third = buffer.getShort();
        this.fourth = buffer.getShort();
    }
    public void decode(byte[] data) {
        // 1. 创建ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        this.first = buffer.getInt();
        this.second = buffer.getInt();
        this.third = buffer.getShort();
        this.fourth = buffer.getShort();
    }
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(first);
        buffer.putInt(second);
        buffer.putShort(third);
        buffer.putShort(fourth);
        return buffer.array();
    }

    public short getFourth() {
        return fourth;
    }

    public short getThird() {
        return third;
    }

    public long getSecond() {
        // Widening and then masking gives the unsigned reading, so a stored -1 returns 4294967295.
        return (long)second & 0xFFFFFFFFL;
    }

    public long getFirst() {
        return (long)first & 0xFFFFFFFFL;
    }

    public void setFourth(short fourth) {
        this.fourth = fourth;
    }

    public void setThird(short third) {
        this.third = third;
    }

    public void setSecond(long second) {
        // Keeps only the low 32 bits, so 4294967295L is stored as -1 and read back as 4294967295,
        // while larger values wrap.
        this.second = (int)second;
    }

    public void setFirst(long first) {
        this.first = (int)first;
    }
}
