/*
 * Converts a 16-byte little-endian header to and from bytes. The fields are a short type code, a
 * version byte, a priority byte, then timestamp, session id and length ints. parseBytes and
 * toBytes use the same order, so a written header parses back to equal fields.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RoutingHeader {
    public short typeCode;
    public byte priority = 0;
    public byte version = 0;
    public int timestamp = 0;
    public int sessionId = 0;
    public int length = 0;
    /**
     * 2 + 1 + 1 + 4 + 4 + 4 = 16.
     */
    public int size = 16;

    /**
     * Reads from offset zero of the array. Input shorter than 16 bytes throws
     * BufferUnderflowException after the fields before the gap have been set.
     */
    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        typeCode = byteBuffer.getShort();
        version = byteBuffer.get();
        priority = byteBuffer.get();
        timestamp = byteBuffer.getInt();
        sessionId = byteBuffer.getInt();
        length = byteBuffer.getInt();
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(typeCode);
        buffer.put(version);
        buffer.put(priority);
        buffer.putInt(timestamp);
        buffer.putInt(sessionId);
        buffer.putInt(length);
        return buffer.array();
    }

    public int getSessionId() {
        return sessionId;
    }

    public byte getPriority() {
        return priority;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
