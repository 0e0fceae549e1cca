package app.util.bytes;

/**
 * Little-endian helpers for the car link frames.
 */
public class ByteUtil {

    // 最近一次校时发送的时间戳 (秒)
    private static int timestamp;

    public static int readInt(byte[] b, int offset) {
        return (b[offset] & 0xFF)
                | ((b[offset + 1] & 0xFF) << 8)
                | ((b[offset + 2] & 0xFF) << 16)
                | ((b[offset + 3] & 0xFF) << 24);
    }

    public static void setTimestamp(int ts) {
        timestamp = ts;
    }
}
