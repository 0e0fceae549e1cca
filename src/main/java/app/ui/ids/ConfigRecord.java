package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Layout: 64-byte name, five ints, then an 84-byte FrameHeader2.
 */
public class ConfigRecord {
    private int valueA;
    private int valueB;
    private int valueC;
    private int valueD;
    private int valueE;
    public FrameHeader2 frame = new FrameHeader2();
    private String name = "";
    private byte[] nameBytes = new byte[64];
    /**
     * 84 + 20 + 64 gives 168 bytes.
     */
    public int totalSize = this.frame.size + 20 + this.nameBytes.length;

    /**
     * Name bytes come first, then valueA..valueE in order, then the frame, all using the caller's
     * byte order. The String keeps any trailing zero bytes from the 64-byte field.
     */
    public void readFields(ByteBuffer byteBuffer) {
        byteBuffer.get(this.nameBytes);
        this.name = new String(this.nameBytes);
        this.valueA = byteBuffer.getInt();
        this.valueB = byteBuffer.getInt();
        this.valueC = byteBuffer.getInt();
        this.valueD = byteBuffer.getInt();
        this.valueE = byteBuffer.getInt();
        this.frame.readFields(byteBuffer);
    }

    /**
     * The frame reads from the same wrapped buffer, so it also reads little-endian and starts
     * right after valueE.
     */
    public void parseBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.get(this.nameBytes);
        this.name = new String(this.nameBytes);
        this.valueA = buffer.getInt();
        this.valueB = buffer.getInt();
        this.valueC = buffer.getInt();
        this.valueD = buffer.getInt();
        this.valueE = buffer.getInt();
        this.frame.readFields(buffer);
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(this.nameBytes);
        buffer.putInt(this.valueA);
        buffer.putInt(this.valueB);
        buffer.putInt(this.valueC);
        buffer.putInt(this.valueD);
        buffer.putInt(this.valueE);
        buffer.put(this.frame.toBytes());
        return buffer.array();
    }

    public String getName() {
        return this.name;
    }

    public int getValueE() {
        return this.valueE;
    }

    public int getValueD() {
        return this.valueD;
    }

    public int getValueC() {
        return this.valueC;
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueB() {
        return this.valueB;
    }

    /**
     * A null name leaves both the string and its bytes untouched.
     */
    public void setName(String str) {
        if (str == null) {
            return;
        }
        this.name = str;
        // An empty name zeroes all 64 bytes. Otherwise the bytes are cleared first so no tail from
        // a longer earlier name survives.
        if (!str.equals("")) {
            // the name field keeps its fixed 64-byte width in the record layout
            byte[] bytes = this.name.getBytes();
            Arrays.fill(this.nameBytes, (byte) 0);
            // Encodes with the platform default charset and cuts at 64 bytes, which can split a
            // multi-byte character.
            System.arraycopy(bytes, 0, this.nameBytes, 0, Math.min(bytes.length, this.nameBytes.length));
        } else {
            Arrays.fill(this.nameBytes, (byte) 0);
        }
    }

    public void setValueE(int i) {
        this.valueE = i;
    }

    public void setValueD(int i) {
        this.valueD = i;
    }

    public void setValueC(int i) {
        this.valueC = i;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }
}
