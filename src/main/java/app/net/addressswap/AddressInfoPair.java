/*
 * Pairs a source endpoint with its replacement, laid out as two consecutive 40-byte AddressInfo
 * records (80 bytes). AddressInfoSwapResult decodes one pair per reply slot. AddressSwapManager
 * matches src against its current endpoints and adopts dst.
 */
package app.net.addressswap;

import app.file.Logger;
import app.prefs.AppConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AddressInfoPair {
    public AddressInfo src;
    public AddressInfo dst;
    public int length = 80;

    private Logger logger = Logger.getLogger(AppConfig.class);

    /**
     * Creates fresh src and dst objects on each call, reading src at offset and dst at offset +
     * 40. For example, the second pair of a reply starts at 12 + 80 = 92, so its dst starts at
     * 132.
     */
    public void decode(byte [] buf, int offset, int length) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buf, offset, length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序

        src = new AddressInfo();
        dst = new AddressInfo();
        src.decode(buf, offset, 40);
        dst.decode(buf, offset + 40, 40);
    }

    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        byteBuffer.put(src.toBytes());
        byteBuffer.put(dst.toBytes());
        return byteBuffer.array();
    }

    public AddressInfo getDst() {
        return dst;
    }

    public AddressInfo getSrc() {
        return src;
    }

    public void setDst(AddressInfo dst) {
        this.dst = dst;
    }

    public void setSrc(AddressInfo src) {
        this.src = src;
    }
}
