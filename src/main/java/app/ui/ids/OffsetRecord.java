package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetRecord {
    public PrivateMsgHeader header = new PrivateMsgHeader();
    private byte[] payload = new byte[8];
    public int totalSize;
    private int valueA;
    private int valueB;
    private int valueC;

    public OffsetRecord() {
        // Header plus three 4-byte ints plus the payload length. It is computed once, so replacing
        // the payload later does not update it.
        this.totalSize = this.header.headerSize + 4 + 4 + 4 + this.payload.length;
    }

    /**
     * valueC is written before valueB. Readers of this layout depend on that order, so keep it.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.header.toBytes());
        buffer.putInt(this.valueA);
        buffer.putInt(this.valueC);
        buffer.putInt(this.valueB);
        buffer.put(this.payload, 0, Math.min(this.payload.length, buffer.remaining()));
        return buffer.array();
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueC() {
        return this.valueC;
    }

    public int getValueB() {
        return this.valueB;
    }

    public void setPayload(byte[] bArr) {
        this.payload = bArr;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }

    public void setValueC(int i) {
        this.valueC = i;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }
}
