/*
 * Lays out a record as partA's bytes, then partB's bytes, then three little-endian ints: counter,
 * flags, status. decode cuts the two nested parts out by their size fields and hands each slice to
 * that part's own parser. toBytes joins the parts' own byte output ahead of the ints.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CompositePacket {
    public RoutingHeader partA = new RoutingHeader();
    public SmallHeader partB = new SmallHeader();
    public int counter;
    private int flags;
    public int status;

    /**
     * Computed once at construction from the parts' size fields plus 12 bytes for the three ints,
     * so it does not follow later changes to those sizes.
     */
    public int totalSize = partA.size+partB.size+3*4;

    public void decode(byte[] data) {
        // 1. 创建ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 3. 读取基础字段
        byte[] resv0 = new byte[partA.size];
        byte[] resv1 = new byte[partB.size];
        // Each part gets a copy of exactly its size in bytes, so its parsing stays inside its
        // slice, and the outer buffer then sits at the first int.
        buffer.get(resv0);
        buffer.get(resv1);
        this.partA.parseBytes(resv0);
        this.partB.parseBytes(resv1);
        this.counter = buffer.getInt();
        this.flags = buffer.getInt();
        this.status = buffer.getInt();
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(partA.toBytes());
        buffer.put(partB.toBytes());
        buffer.putInt(counter);
        buffer.putInt(flags);
        buffer.putInt(status);
        return buffer.array();
    }
    public int getStatus() {
        return status;
    }

    public int getCounter() {
        return counter;
    }

    public int getFlags() {
        return flags;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
