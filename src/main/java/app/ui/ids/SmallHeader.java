/*
 * Converts an 8-byte little-endian header of an int id and two shorts, major and minor, to and
 * from bytes. Both methods handle the fields in the same order, so they round-trip.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SmallHeader {
    public int id;
    public short major;
    public short minor;
    public int size = 8;

    /**
     * Only the first eight bytes are read; anything after them is ignored.
     */
    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        id = byteBuffer.getInt();
        major = byteBuffer.getShort();
        minor = byteBuffer.getShort();
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order( ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(id);
        buffer.putShort(major);
        buffer.putShort(minor);
        return buffer.array();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
