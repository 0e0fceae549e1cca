/*
 * Reads a record made of one int code followed by the body's own fields. decode wraps the array as
 * little-endian and then hands that same buffer to the body. readFrom does the same on a caller's
 * buffer.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SyncHeader {
    private int code = 0;
    public NamedHeader body = new NamedHeader();
    public int totalSize = 4 + body.recordSize; // int(4字节) + NamedHeader

    // ✅ 读取
    public void readFrom(ByteBuffer buffer) {
        code = buffer.getInt();
        body.readFrom(buffer);
    }


    /**
     * The body gets the buffer itself rather than a slice, so its reads continue from byte 4 in
     * little-endian order.
     */
    public void decode(byte[] data) {
        // 1. 创建 ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        this.code = buffer.getInt();

        // 4. 读取 NamedHeader
        this.body.readFrom(buffer);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
