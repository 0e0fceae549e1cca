package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CountRecord {
    private int valueA;
    private int valueB;
    public PrivateMsgHeader header = new PrivateMsgHeader();
    private byte[] payload = new byte[8];
    /**
     * Header plus two 4-byte ints plus the 8-byte payload length.
     */
    public int totalSize = this.header.headerSize + 4 + 4 + this.payload.length;

    /**
     * Writes the header first, then valueA and valueB in that order, little-endian.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.header.toBytes());
        buffer.putInt(this.valueA);
        buffer.putInt(this.valueB);
        return buffer.array();
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueB() {
        return this.valueB;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }
}
