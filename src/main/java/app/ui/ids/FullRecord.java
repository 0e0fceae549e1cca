/*
 * Combines a ConfigPacket, a TriIntRecord and a PairPacket into one record, in that order.
 * readFrom passes one shared buffer through the three parts, so each part continues where the
 * previous one stopped. decode instead cuts the array into slices of each part's size and lets
 * each part decode its own slice.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FullRecord {
    public ConfigPacket configPart = new ConfigPacket();
    public TriIntRecord triplet = new TriIntRecord();
    public PairPacket pair = new PairPacket();

    /**
     * 40 + 12 + 8 = 60 with the parts' default sizes.
     */
    public int totalSize = configPart.size + triplet.length + pair.size;

    // ✅ 读取
    public void readFrom(ByteBuffer buffer) {
        configPart.readFrom(buffer);
        triplet.readFrom(buffer);
        pair.readFrom(buffer);
    }

    public void decode(byte[] data) {
        // 1. 创建ByteBuffer
        byte[] resv0 = new byte[configPart.size];
        // Needs 60 bytes. With fewer, get throws BufferUnderflowException before any part is
        // decoded.
        byte[] resv1 = new byte[triplet.length];
        byte[] resv2 = new byte[pair.size];
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        buffer.get(resv0);
        buffer.get(resv1);
        buffer.get(resv2);
        configPart.decode(resv0);
        triplet.decode(resv1);
        pair.decode(resv2);
    }

    public byte[] toBytes() {
        // No byte order is set because only whole arrays are put here, and each part's toBytes has
        // already written little-endian.
        ByteBuffer buffer = ByteBuffer.allocate(configPart.size + triplet.length + pair.size);
        buffer.put(configPart.toBytes());
        buffer.put(triplet.toBytes());
        buffer.put(pair.toBytes());
        return buffer.array();
    }
}
