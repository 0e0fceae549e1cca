package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ChunkBody {
    public PrivateMsgHeader header = new PrivateMsgHeader();
    public byte[] payload = new byte[32];
    private byte[] trailer = new byte[8];
    /**
     * Header plus 32 payload bytes plus 8 trailer bytes.
     */
    public int totalSize = this.header.headerSize + 32 + 8;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.header.toBytes());
        buffer.put(this.payload);
        buffer.put(this.trailer);
        return buffer.array();
    }

    public byte[] getTrailer() {
        return this.trailer;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setTrailer(byte[] bArr) {
        this.trailer = bArr;
    }

    /**
     * Encodes with the platform default charset. An encoding longer than 32 bytes throws, and a
     * shorter one zeroes the rest of the payload.
     */
    public void setPayloadString(String str) {
        Arrays.fill(this.payload, (byte) 0);
        System.arraycopy(str.getBytes(), 0, this.payload, 0, str.getBytes().length);
    }
}
