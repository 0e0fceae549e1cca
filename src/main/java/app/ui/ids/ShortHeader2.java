package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sixteen-byte header. toBytes writes two shorts and two ints, which is 12 bytes, and leaves the
 * last 4 as zero padding.
 */
public class ShortHeader2 {
    private short typeCode;
    private short flags;
    private int crc;
    private int length;
    private byte[] padding = new byte[4];
    public int size = 16;

    /**
     * Consumes exactly sixteen bytes in the caller's byte order from the buffer's current position.
     * Here length is read before crc.
     */
    public void readFrom(ByteBuffer buffer) {
        typeCode = buffer.getShort();
        flags = buffer.getShort();
        length = buffer.getInt();
        crc = buffer.getInt();
        buffer.get(padding);
    }

    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // Read in the same order and widths that toBytes writes.
        typeCode = byteBuffer.getShort();
        flags = byteBuffer.getShort();
        length = byteBuffer.getInt();
        crc = byteBuffer.getInt();
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order( ByteOrder.LITTLE_ENDIAN);
        // Written in the order typeCode, flags, length, crc: 2 + 2 + 4 + 4 = 12 bytes.
        buffer.putShort(typeCode);
        buffer.putShort(flags);
        buffer.putInt(length);
        buffer.putInt(crc);
        // the padding bytes stay zero
        return buffer.array();
    }

    public short getTypeCode() {
        return typeCode;
    }

    public short getFlags() {
        return flags;
    }

    public int getLength() {
        return length;
    }

    public int getCrc() {
        return crc;
    }

    public void setTypeCode(short typeCode) {
        this.typeCode = typeCode;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }
}
