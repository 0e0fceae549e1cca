/*
 * Wraps one int, which decode and toBytes convert to and from 4 little-endian bytes. readFrom
 * reads the int from a shared buffer in that buffer's byte order.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntPacket {
    private int value;
    public int size = 4;

    public void readFrom(ByteBuffer buf) {
        this.value = buf.getInt();
    }
    public void decode(byte[] data) {
        // 1. 创建ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        this.value = buffer.getInt();
    }
    public byte[] toBytes() {
        // For example, value 1 becomes the bytes 01 00 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(value);
        return buffer.array();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
