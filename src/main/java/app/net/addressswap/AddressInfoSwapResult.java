/*
 * Parses the address-swap reply: a 12-byte little-endian header of result, seq and pair count,
 * followed by count 80-byte AddressInfoPair records. decode fills these fields from one buffer,
 * and AddressSwapManager then reads result and the pairs.
 */
package app.net.addressswap;

import app.file.Logger;
import app.prefs.AppConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AddressInfoSwapResult {
    public int result;
    public int seq;
    public int count;
    public AddressInfoPair[] pairs;
    public int size = 12;

    private Logger logger = Logger.getLogger(AppConfig.class);

    /**
     * pairs starts empty, so any loop up to getCount sees nothing before a successful decode.
     */
    public AddressInfoSwapResult() {
        pairs = new AddressInfoPair[0];
    }

    public void decode(byte [] buf) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buf);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        result = byteBuffer.getInt();
        seq = byteBuffer.getInt();
        count = byteBuffer.getInt();

        // 12-byte header followed by 80 bytes per pair
        if (count < 0 || count > (buf.length - 12) / 80) {
            logger.info("ST_AddressInfoSwapRes  响应消息字节长度错误");
            count = 0;
            return;
        }
        pairs = new AddressInfoPair[count];
        logger.info("BytesToObject: lAddressInfoCount=" + count);
        logger.info("BytesToObject: data.length=" + buf.length);
        logger.info("BytesToObject: lAddressInfoCount=" + count);
        for (int i = 0; i <  count && count > 0; i++) {
            pairs[i] = new AddressInfoPair();
            pairs[i].decode(buf, 12 + i*80, 80);
        }

    }

    /**
     * Encodes only the header into size bytes; pairs are not written.
     */
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        byteBuffer.putInt(result);
        byteBuffer.putInt(seq);
        byteBuffer.putInt(count);
        return byteBuffer.array();

    }

    public int getCount() {
        return count;
    }

    public int getResult() {
        return result;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
