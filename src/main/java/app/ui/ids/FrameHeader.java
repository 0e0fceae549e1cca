/*
 * Builds a little-endian frame from three ints followed by a NameBlockPacket payload; it only
 * serializes and has no matching read method.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FrameHeader {
    public int type;
    public int length;
    public int flags;
    public NameBlockPacket payload;
    public int totalSize;
    public char[] scratch;
    public FrameHeader(){
        type = 0;
        flags = 0;
        length = 0;
        payload = new NameBlockPacket();
        scratch = new char[32];
        // totalSize counts 12 bytes of ints, the payload's totalSize and the 32 entries of
        // scratch, but toBytes never writes scratch, so that room is left as zero bytes.
        totalSize = 12 + payload.totalSize + scratch.length;
    }
    public byte[] toBytes(){
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(type);
        // Write order is type, flags, length, not the declaration order type, length, flags.
        buffer.putInt(flags);
        buffer.putInt(length);
        buffer.put(payload.toBytes());
        return buffer.array();
    }
    public NameBlockPacket getPayload() {
        return payload;
    }
    public int getType() {
        return type;
    }
    public int getLength() {
        return length;
    }
    public int getFlags() {
        return flags;
    }
    public void setPayload(NameBlockPacket payload) {
        this.payload = payload;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setLength(int length) {
        this.length = length;
    }
    public void setFlags(int flags) {
        this.flags = flags;
    }
}
