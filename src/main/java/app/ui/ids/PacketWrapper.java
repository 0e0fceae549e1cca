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
    public void parseBytes(byte[] bArr) {
        ByteBuffer.allocate(this.size);
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        this.leadInfo.readFrom(wrap);
        this.trailInfo.readFrom(wrap);
        this.valueA = wrap.getInt();
        this.valueB = wrap.getInt();
        this.valueC = wrap.getInt();
        wrap.get(this.reserved);
    }

    public byte[] toBytes() {
        ByteBuffer allocate = ByteBuffer.allocate(this.size);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.put(this.leadInfo.toBytes());
        allocate.put(this.trailInfo.toBytes());
        allocate.putInt(this.valueA);
        allocate.putInt(this.valueB);
        allocate.putInt(this.valueC);
        return allocate.array();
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
