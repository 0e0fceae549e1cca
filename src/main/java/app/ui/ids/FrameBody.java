package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Common header followed by three fixed payloads of 32, 16 and 8 bytes.
 */
public class FrameBody {
    public PrivateMsgHeader header = new PrivateMsgHeader();
    private byte[] payloadA = new byte[32];
    private byte[] payloadB = new byte[16];
    private byte[] payloadC = new byte[8];
    /**
     * Example: a header of H bytes gives H + 56 total bytes.
     */
    public int totalSize = this.header.headerSize + 32 + 16 + 8;

    /**
     * Uses the caller's byte order and position, and reads the header before the payloads.
     */
    public void readFields(ByteBuffer byteBuffer) {
        this.header.readFrom(byteBuffer);
        byteBuffer.get(this.payloadA);
        byteBuffer.get(this.payloadB);
        byteBuffer.get(this.payloadC);
    }

    public void parseBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.header.readFrom(buffer); // same buffer, so the payloads start after the header
        buffer.get(this.payloadA);
        buffer.get(this.payloadB);
        buffer.get(this.payloadC);
    }

    /**
     * Payload arrays set to longer lengths make the put overflow the totalSize buffer.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.header.toBytes());
        buffer.put(this.payloadA);
        buffer.put(this.payloadB);
        buffer.put(this.payloadC);
        return buffer.array();
    }

    public byte[] getPayloadB() {
        return this.payloadB;
    }

    public byte[] getPayloadA() {
        return this.payloadA;
    }

    public void setPayloadB(byte[] bArr) {
        this.payloadB = bArr;
    }

    public void setPayloadA(byte[] bArr) {
        this.payloadA = bArr;
    }
}
