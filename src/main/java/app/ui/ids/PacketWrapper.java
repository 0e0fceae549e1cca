package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Lead block, trailer block, three ints and an 8-byte reserved area, in that read order.
 */
public class PacketWrapper {
    private int valueA;
    private int valueB;
    private int valueC;
    public PrivateMsgHeader leadInfo = new PrivateMsgHeader();
    public TriIntRecord trailInfo = new TriIntRecord();
    private byte[] reserved = new byte[8];
    /**
     * The 16 + 4 covers the three 4-byte ints plus the 8 reserved bytes.
     */
    public int size = this.leadInfo.headerSize + 16 + 4 + this.trailInfo.length;

    /**
     * Reads from the caller's buffer position with the caller's byte order. Lead is always read
     * before trailer.
     */
    public void readFields(ByteBuffer byteBuffer) {
        this.leadInfo.readFrom(byteBuffer);
        this.trailInfo.readFrom(byteBuffer);
        this.valueA = byteBuffer.getInt();
        this.valueB = byteBuffer.getInt();
        this.valueC = byteBuffer.getInt();
        byteBuffer.get(this.reserved);
    }

    /**
     * The nested blocks read from the same little-endian buffer, so they share its order.
     */
    public void parseBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.leadInfo.readFrom(buffer);
        this.trailInfo.readFrom(buffer);
        this.valueA = buffer.getInt();
        this.valueB = buffer.getInt();
        this.valueC = buffer.getInt();
        buffer.get(this.reserved);
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.leadInfo.toBytes());
        buffer.put(this.trailInfo.toBytes());
        buffer.putInt(this.valueA);
        buffer.putInt(this.valueB);
        buffer.putInt(this.valueC);
        return buffer.array();
    }

    public int getValueB() {
        return this.valueB;
    }

    public int getValueC() {
        return this.valueC;
    }

    public int getValueA() {
        return this.valueA;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }

    public void setValueC(int i) {
        this.valueC = i;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }
}
