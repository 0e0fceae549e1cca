/*
 * Serializes a header of a PrivateMsgHeader, a TriIntRecord, a session id, a timestamp and eight
 * reserved bytes, in that order, little-endian. There is no reader. Only the two ints have
 * setters; the nested records are public and are set directly.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketHeader {
    public PrivateMsgHeader baseInfo = new PrivateMsgHeader();
    public TriIntRecord extInfo = new TriIntRecord();
    private int sessionId;
    private int timestamp;
    private byte[] reserved = new byte[8];
    public int size;

    public PacketHeader() {
        // 16 = session id and timestamp (4 each) plus 8 reserved bytes.
        this.size = baseInfo.headerSize + 16 + extInfo.length;
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order( ByteOrder.LITTLE_ENDIAN);
        buffer.put(baseInfo.toBytes());
        buffer.put(extInfo.toBytes());
        buffer.putInt(sessionId);
        buffer.putInt(timestamp);
        // the reserved bytes stay zero
        return buffer.array();
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }
}
