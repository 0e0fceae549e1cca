package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexRecord {
    public PrivateMsgHeader header = new PrivateMsgHeader();
    private byte[] payload = new byte[8];
    /**
     * Header plus a 4-byte value plus the payload length, fixed when the object is built. A later
     * setPayload does not change it.
     */
    public int totalSize = this.header.headerSize + 4 + this.payload.length;
    private int value;

    /**
     * Writes the header first, then value as a little-endian int.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.header.toBytes());
        buffer.putInt(this.value);
        buffer.put(this.payload, 0, Math.min(this.payload.length, buffer.remaining()));
        return buffer.array();
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public int getValue() {
        return this.value;
    }

    public void setPayload(byte[] bArr) {
        this.payload = bArr;
    }

    public void setValue(int i) {
        this.value = i;
    }
}
