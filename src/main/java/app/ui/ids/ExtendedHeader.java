/*
 * Wraps a PrivateMsgHeader followed by seven ints. readFrom and parseFrom fill the nested header
 * first through its own readFrom, then extra1 to extra7 in order. toBytes writes them back in the
 * same order in little-endian form, so an array from toBytes parses back to the same values.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExtendedHeader {
    public PrivateMsgHeader header;
    private int extra1;
    private int extra2;
    private int extra3;
    private int extra4;
    private int extra5;
    private int extra6;
    private int extra7;
    private byte[] padding;
    public int totalSize;
    public ExtendedHeader(){
        header = new PrivateMsgHeader();
        padding = new byte[8];
        // With the 72-byte header this is 72 + 16 + 8 + 12 = 108, while toBytes writes 72 + 7 × 4
        // = 100 bytes, so the last eight bytes of its array stay zero.
        totalSize = header.getHeaderSize() + 4 + 4 + 4 + 4 + padding.length + 12;
    }
    /**
     * Passes the caller's buffer straight to the header, so its position runs on into extra1; the
     * caller's byte order applies throughout, and reading matches parseFrom only if that order is
     * little-endian.
     */
    public void readFrom(ByteBuffer src) {
        header.readFrom(src);
        extra1 = src.getInt();
        extra2 = src.getInt();
        extra3 = src.getInt();
        extra4 = src.getInt();
        extra5 = src.getInt();
        extra6 = src.getInt();
        extra7 = src.getInt();
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        header.readFrom(byteBuffer);
        extra1 = byteBuffer.getInt();
        extra2 = byteBuffer.getInt();
        extra3 = byteBuffer.getInt();
        extra4 = byteBuffer.getInt();
        extra5 = byteBuffer.getInt();
        extra6 = byteBuffer.getInt();
        extra7 = byteBuffer.getInt();
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(header.toBytes());
        byteBuffer.putInt(extra1);
        byteBuffer.putInt(extra2);
        byteBuffer.putInt(extra3);
        byteBuffer.putInt(extra4);
        byteBuffer.putInt(extra5);
        byteBuffer.putInt(extra6);
        byteBuffer.putInt(extra7);

        return byteBuffer.array();
    }
    public int getExtra7() {
        return extra7;
    }
    public int getExtra6() {
        return extra6;
    }
    public int getExtra5() {
        return extra5;
    }
    public int getExtra2() {
        return extra2;
    }
    public int getExtra1() {
        return extra1;
    }
    public int getExtra3() {
        return extra3;
    }
    public int getExtra4() {
        return extra4;
    }
    public void setExtra7(int extra7) {
        this.extra7 = extra7;
    }
    public void setExtra6(int extra6) {
        this.extra6 = extra6;
    }
    public void setExtra5(int extra5) {
        this.extra5 = extra5;
    }
    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }
    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }
    public void setExtra3(int extra3) {
        this.extra3 = extra3;
    }
    public void setExtra4(int extra4) {
        this.extra4 = extra4;
    }
}
