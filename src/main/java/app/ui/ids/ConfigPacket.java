/*
 * Holds a 40-byte configuration record: one byte that packs a version and flags, 7 reserved bytes,
 * then eight 32-bit values. decode reads it little-endian from an array, readFrom reads it from a
 * caller's buffer in that buffer's order, and toBytes writes it back little-endian. FullRecord
 * calls readFrom on its shared buffer. The eight values are read as unsigned longs, and their
 * setters keep the low 32 bits of a long.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ConfigPacket {
    private int speedLimit;
    private int timeout;
    private int retries;
    private int bufferSize;
    private int portA;
    private int portB;
    private int intervalMs;
    private int checksum;

    /**
     * 1 + 7 + 8 × 4 = 40, and toBytes allocates exactly this many bytes.
     */
    public int size = 40;

    private byte protocolVersion = 1;  // 4 bits
    private byte flags = 0b0001;       // 8 bits
    private byte[] reserved = new byte[7];
    /**
     * Neither decode nor readFrom sets this from the reserved bytes, so after decoding it still
     * holds the last value set, or the initial literal.
     */
    private String versionString = "yv2017";

    public void readFrom(ByteBuffer buffer) {
        // flags takes the whole byte, because & 0xFF followed by a cast back to byte changes
        // nothing. protocolVersion takes the byte shifted right by 4 with sign extension, so 0x21
        // gives flags 0x21 and version 2, while 0x91 gives version -7.
        byte compA = buffer.get();

        this.flags = (byte) (compA & 0xFF);      // 低8位
        this.protocolVersion = (byte) (compA >> 4); // 高4位

        buffer.get(this.reserved);

        this.speedLimit = buffer.getInt();
        this.timeout = buffer.getInt();
        this.retries = buffer.getInt();
        this.bufferSize = buffer.getInt();
        this.portA = buffer.getInt();
        this.portB = buffer.getInt();
        this.intervalMs = buffer.getInt();
        this.checksum = buffer.getInt();
    }
    public void decode(byte[] data) {

        // 1. 创建ByteBuffer
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 2. 设置字节序（小端）
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Same unpacking as readFrom, on a buffer wrapped around data and set to little-endian.
        // data needs at least 40 bytes, or BufferUnderflowException is thrown.
        byte compA = buffer.get();

        this.flags = (byte) (compA & 0xFF);      // 低8位
        this.protocolVersion = (byte) (compA >> 4); // 高4位

        buffer.get(this.reserved);

        this.speedLimit = buffer.getInt();
        this.timeout = buffer.getInt();
        this.retries = buffer.getInt();
        this.bufferSize = buffer.getInt();
        this.portA = buffer.getInt();
        this.portB = buffer.getInt();
        this.intervalMs = buffer.getInt();
        this.checksum = buffer.getInt();
    }
    public byte[] toBytes() {

        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The version goes into the high 4 bits and flags is ORed over all 8. The defaults give
        // 0x10 | 0x01 = 0x11, and a decoded 0x21 is written back as 0x20 | 0x21 = 0x21. Version
        // bits above the fourth are lost in the byte cast.
        buffer.put((byte) ((protocolVersion << 4) | (flags & 0xFF)));

        buffer.put(reserved);

        buffer.putInt(speedLimit);
        buffer.putInt(timeout);
        buffer.putInt(retries);
        buffer.putInt(bufferSize);
        buffer.putInt(portA);
        buffer.putInt(portB);
        buffer.putInt(intervalMs);
        buffer.putInt(checksum);

        return buffer.array();
    }
    /**
     * Masking returns the unsigned value, so a stored -1 reads as 4294967295. The matching setters
     * keep only the low 32 bits of the long.
     */
    public long getBufferSize() {
        return (long)bufferSize & 0xFFFFFFFFL;
    }
    public long getRetries() {
        return (long)retries & 0xFFFFFFFFL;
    }
    public long getChecksum() {
        return (long)checksum & 0xFFFFFFFFL;
    }
    public int getFlags() {
        return flags;
    }
    public long getPortB() {
        return (long)portB & 0xFFFFFFFFL;
    }
    public long getPortA() {
        return (long)portA & 0xFFFFFFFFL;
    }
    public long getTimeout() {
        return (long)timeout & 0xFFFFFFFFL;
    }
    public long getSpeedLimit() {
        return (long)speedLimit & 0xFFFFFFFFL;
    }
    public long getIntervalMs() {
        return (long)intervalMs & 0xFFFFFFFFL;
    }
    public int getProtocolVersion() {
        return protocolVersion;
    }
    public String getVersionString() {
        return versionString;
    }

    public void setBufferSize(long bufferSize) {
        this.bufferSize = (int)bufferSize;
    }

    public void setRetries(long retries) {
        this.retries = (int)retries;
    }

    public void setChecksum(long checksum) {
        this.checksum = (int)checksum;
    }

    public void setFlags(int flags) {
        // Only values above 0xFFFF are rejected. Anything else, negatives included, is cut to its
        // low 8 bits by the byte cast, so setFlags(0x1FF) stores -1.
        if(flags > 0xFFFF) {
            return;
        }else{
            this.flags = (byte)(flags & 0xFFFF);
        }
    }

    public void setPortB(long portB) {
        this.portB = (int)portB;
    }

    public void setPortA(long portA) {
        this.portA = (int)portA;
    }

    public void setTimeout(long timeout) {
        this.timeout = (int)timeout;
    }

    public void setSpeedLimit(long speedLimit) {
        this.speedLimit = (int)speedLimit;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = (int)intervalMs;
    }

    public void setProtocolVersion(int protocolVersion) {
        // Same rule as setFlags: 0x100 passes the check and stores 0, and toBytes then uses only
        // the low 4 bits of what is stored.
        if(protocolVersion > 0xFFFF) {
            return;
        }else{
            this.protocolVersion = (byte)(protocolVersion & 0xFFFF);
        }
    }

    /**
     * null is ignored. The string's bytes in the platform default charset go into the 7-byte
     * reserved area. More than 7 bytes throws IndexOutOfBoundsException after versionString is
     * already assigned. The rest of the area is zeroed.
     */
    public void setVersionString(String versionString) {
        if(versionString == null) {
            return;
        }else{
            this.versionString = versionString;
            if (versionString.equals("")) {
                // 如果空，清零
                Arrays.fill(this.reserved, (byte) 0);
            } else {
                // 将字符串的字节复制到 reserved
                byte[] strBytes = versionString.getBytes();
                Arrays.fill(this.reserved, (byte) 0);
                // toBytes writes reserved right after the first byte, so the string's bytes land
                // at offsets 1 to 7 of the record.
                System.arraycopy(strBytes, 0, reserved, 0, strBytes.length);
            }
        }
    }
}
