/*
 * Holds one endpoint as a fixed 40-byte little-endian record: a 24-byte NUL-padded host, a 4-byte
 * port, a 4-byte protocol and an 8-byte extra field. toBytes writes that record, and decode reads
 * it back in the same field order. AddressInfoList sends these records, and AddressInfoPair
 * decodes them as src and dst pairs.
 */
package app.net.addressswap;

import app.file.Logger;
import app.prefs.AppConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class AddressInfo {
    public byte[] ip;
    public int port;
    public int protocol;
    public byte[] extra;
    /**
     * Sets only the buffer size in toBytes, so it must equal 24 + 4 + 4 + 8.
     */
    public int length = 40;

    private Logger logger = Logger.getLogger(AppConfig.class);

    public AddressInfo() {
        ip = new byte[24];
        extra = new byte[8];
    }

    /**
     * Reads 40 bytes starting at offset, inside a window of length bytes; fewer than 40 bytes in
     * that window raises BufferUnderflowException.
     */
    public void decode(byte[] buf, int offset, int length) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buf, offset, length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        byteBuffer.get(ip);
        port = byteBuffer.getInt();
        protocol = byteBuffer.getInt();
        byteBuffer.get(extra);
        String str = new String(ip);
        logger.info("ST_AddressInfo  szIp=" + str.trim());
        logger.info("ST_AddressInfo  szIp=" + ip);
        logger.info("ST_AddressInfo  lPort=" + port);
        logger.info("ST_AddressInfo  lProtocol=" + protocol);
    }

    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // 设置为小端字节序
        byteBuffer.put(ip);
        byteBuffer.putInt(port);
        byteBuffer.putInt(protocol);
        byteBuffer.put(extra);
        return byteBuffer.array();
    }

    public byte[] getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getProtocol() {
        return protocol;
    }

    public byte[] getExtra() {
        return extra;
    }

    /**
     * Clears the old value first, so a shorter host leaves no leftover bytes. A host whose
     * default-charset bytes exceed 24 makes arraycopy throw, and a null host throws
     * NullPointerException.
     */
    public void setIp(String ip) {
        Arrays.fill(this.ip, (byte) 0x00);
        System.arraycopy(ip.getBytes(), 0, this.ip, 0, ip.getBytes().length);
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setExtra(String extra) {
        // A null value keeps the current extra bytes, while an empty string zeroes them.
        if (extra == null) {
            return;
        }
        if (!extra.equals("")) {
            // the extra field has a fixed size, longer values are cut off
            byte[] bytes = extra.getBytes();
            Arrays.fill(this.extra, (byte) 0x00);
            System.arraycopy(bytes, 0, this.extra, 0, Math.min(bytes.length, this.extra.length));
        } else {
            Arrays.fill(this.extra, (byte) 0x00);
        }

    }
}
