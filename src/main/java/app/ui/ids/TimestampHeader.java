/*
 * Converts a 12-byte record of seconds, microseconds and flags ints to and from bytes. readFrom
 * uses the caller's byte order, while parseBytes and toBytes use little-endian. All three handle
 * the fields in the same order. The seconds and microseconds accessors use long, so values above
 * 2147483647 pass through as unsigned.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TimestampHeader {
    private int seconds = 0;
    private int micros = 0;
    private int flags = 0;
    public int size = 12;

    public void readFrom(ByteBuffer buffer) {
        seconds = buffer.getInt();
        micros = buffer.getInt();
        flags = buffer.getInt();
    }

    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        seconds = byteBuffer.getInt();
        micros = byteBuffer.getInt();
        flags = byteBuffer.getInt();
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order( ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(seconds);
        buffer.putInt(micros);
        buffer.putInt(flags);
        return buffer.array();
    }

    public int getFlags() {
        return flags;
    }

    public long getMicros() {
        // For example, stored bits 0xFFFFFFFF give 4294967295 rather than -1, and
        // setMicros(4294967295L) stores those same bits back.
        return ((long)(micros & 0xFFFFFFFFL));
    }

    public long getSeconds() {
        return ((long)(seconds & 0xFFFFFFFFL));
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setMicros(long micros) {
        this.micros = (int)micros;
    }

    public void setSeconds(long seconds) {
        this.seconds = (int)seconds;
    }
}
