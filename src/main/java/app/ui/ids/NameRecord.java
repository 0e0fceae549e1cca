package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NameRecord {
    private byte[] data;
    private short flags;
    private short kind;
    private String name;
    private int recordId;

    /**
     * 4-byte id, 2-byte kind and 2-byte flags come before the fixed-width name.
     */
    public static int TOTAL_SIZE =   SizeConstants.NAME_LENGTH + 8;

    /**
     * A name shorter than NAME_LENGTH keeps its padding bytes inside the String. Short input
     * throws BufferUnderflowException.
     */
    public void readFields(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.recordId = buffer.getInt();
        this.kind = buffer.getShort();
        this.flags = buffer.getShort();
        byte[] nameBytes = new byte[ SizeConstants.NAME_LENGTH];
        buffer.get(nameBytes);
        this.name = new String(nameBytes);
    }

    public String getName() {
        return this.name;
    }

    public int getRecordId() {
        return this.recordId;
    }

    public short getKind() {
        return this.kind;
    }

    public short getFlags() {
        return this.flags;
    }

    /**
     * A null name is ignored and the previous name is kept.
     */
    public void setName(String str) {
        if (str == null) {
            return;
        }
        this.name = str;
    }

    public void setRecordId(int i) {
        this.recordId = i;
    }

    public void setKind(short s) {
        this.kind = s;
    }

    public void setFlags(short s) {
        this.flags = s;
    }

    /**
     * The name stays null until it is set or read.
     */
    public NameRecord() {
        this.data = new byte[  SizeConstants.NAME_LENGTH ];
        this.name = null;
    }
}
