/*
 * Holds two ints and converts them to and from 8 little-endian bytes. readFrom takes the same 8
 * bytes from a shared buffer in that buffer's byte order, as FullRecord does. Unlike ChannelPacket
 * and TriIntRecord, the getters return the signed values.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PairPacket {
    public int size = 8;
    private int first = 0;
    private int second = 0;

    public void readFrom(ByteBuffer buffer) {
        this.first = buffer.getInt();
        this.second = buffer.getInt();
    }
    public void decode(byte[] data) {
        // 1. 创建ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        this.first = buffer.getInt();
        this.second = buffer.getInt();
    }
    /**
     * first fills bytes 0 to 3 and second fills bytes 4 to 7. For example, first = 2 becomes 02 00
     * 00 00.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(first);
        buffer.putInt(second);
        return buffer.array();
    }
    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
