package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Holds the same fields and toBytes layout as PacketWrapper, but offers no read methods.
 */
public class PacketInfo {
    private int valueA;
    private int valueB;
    private int valueC;
    public PrivateMsgHeader leadInfo = new PrivateMsgHeader();
    public TriIntRecord trailInfo = new TriIntRecord();
    private byte[] reserved = new byte[8];
    public int size = this.leadInfo.headerSize + 16 + 4 + this.trailInfo.length;

    /**
     * Writes lead, trailer, then valueA, valueB and valueC in this fixed sequence.
     */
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

    public int getValueC() {
        return this.valueC;
    }

    public int getValueB() {
        return this.valueB;
    }

    public int getValueA() {
        return this.valueA;
    }

    public void setValueC(int i) {
        this.valueC = i;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }
}
