/*
 * Reads a PrivateMsgHeader followed by twelve ints, value1 to value12, from a buffer or a
 * little-endian array; it has no method to write them back.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LargeHeader {
    public PrivateMsgHeader header;
    public int value1;
    public int value2;
    public int value3;
    public int value4;
    public int value5;
    public int value6;
    public int value7;
    public int value8;
    public int value9;
    public int value10;
    public int value11;
    public int value12;
    private byte[] padding;
    public int totalSize;
    public LargeHeader(){
        header = new PrivateMsgHeader();
        padding = new byte[8];
        // With the 72-byte header this is 72 + 48 + 8 = 128, though reading consumes only 120
        // bytes and leaves the eight padding bytes unread.
        totalSize = header.getHeaderSize() + (4 * 12) + padding.length;
    }
    /**
     * Passes the same buffer to the header so its position runs on into value1; the caller's byte
     * order applies to both.
     */
    public void readFrom(ByteBuffer src) {
        header.readFrom(src);
        value1 = src.getInt();
        value2 = src.getInt();
        value3 = src.getInt();
        value4 = src.getInt();
        value5 = src.getInt();
        value6 = src.getInt();
        value7 = src.getInt();
        value8 = src.getInt();
        value9 = src.getInt();
        value10 = src.getInt();
        value11 = src.getInt();
        value12 = src.getInt();
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        header.readFrom(byteBuffer);
        value1 = byteBuffer.getInt();
        value2 = byteBuffer.getInt();
        value3 = byteBuffer.getInt();
        value4 = byteBuffer.getInt();
        value5 = byteBuffer.getInt();
        value6 = byteBuffer.getInt();
        value7 = byteBuffer.getInt();
        value8 = byteBuffer.getInt();
        value9 = byteBuffer.getInt();
        value10 = byteBuffer.getInt();
        value11 = byteBuffer.getInt();
        value12 = byteBuffer.getInt();
    }
}
