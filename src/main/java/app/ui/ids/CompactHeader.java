/*
 * Converts a 15-byte header of three single bytes and three ints to and from bytes. readFrom and
 * toBytes use the same field order: kind, version, priority, sessionId, timestamp, length. So
 * bytes written by toBytes read back into equal fields through a little-endian buffer.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CompactHeader  {
    private byte version = 0;
    private byte kind = 0;
    private byte priority = 0;
    private int timestamp = 0;
    private int sessionId = 0;
    private int length = 0;
    /**
     * 15 = three one-byte fields plus three four-byte ints; toBytes allocates exactly this much.
     */
    public int size = 15;

    public void readFrom(ByteBuffer buffer) {
        // Reads kind before version, not in declaration order; the byte order comes from the
        // caller's buffer.
        kind = buffer.get();
        version = buffer.get();
        priority = buffer.get();
        sessionId = buffer.getInt();
        timestamp = buffer.getInt();
        length = buffer.getInt();
    }

    /**
     * Returns the whole backing array, and the six puts fill all 15 bytes.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order( ByteOrder.LITTLE_ENDIAN);

        buffer.put(kind);
        buffer.put(version);
        buffer.put(priority);
        buffer.putInt(sessionId);
        buffer.putInt(timestamp);
        buffer.putInt(length);
        return buffer.array();
    }

    public byte getVersion() {
        return version;
    }

    public byte getKind() {
        return kind;
    }

    public byte getPriority() {
        return priority;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getLength() {
        return length;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
