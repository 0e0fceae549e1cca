/*
 * Builds the address-swap request: a 4-byte little-endian count followed by count 40-byte
 * AddressInfo records. count and items must agree, because toBytes serializes items[0] through
 * items[count - 1]. decodeCount reads back only the count.
 */
package app.net.addressswap;

import app.file.Logger;
import app.prefs.AppConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AddressInfoList {
    public int count;
    public AddressInfo[] items;
    public int headerSize = 4;

    private Logger logger = Logger.getLogger(AppConfig.class);

    public void decodeCount(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        count = byteBuffer.getInt();
    }

    public byte[] toBytes() {
        // For example, count 8 gives 4 + 320 = 324 bytes, and count 0 gives only the 4-byte count.
        ByteBuffer byteBuffer = ByteBuffer.allocate(headerSize + count * 40);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        byteBuffer.putInt(count);
        for (int i = 0; i <  count && count > 0; i++) {
            byteBuffer.put(items[i].toBytes());
        }
        return byteBuffer.array();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
