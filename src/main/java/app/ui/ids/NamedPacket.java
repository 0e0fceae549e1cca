/*
 * Converts a record of a code, two time ints, a fixed 32-byte name and a trailing Header16 payload
 * to and from bytes. The name is held twice: as a String for callers and as the nameBytes array
 * that is actually read and written. setName keeps the two in step. Both readers decode code,
 * timeLow, timeHigh, name and payload in that order, and toBytes writes them back the same way.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class NamedPacket {
    public Header16 payload = new Header16();
    public int code;
    public int timeLow;
    public int timeHigh;
    public String name = "";
    private byte[] nameBytes = new byte[32];
    public int size;

    public NamedPacket() {
        // 12 bytes for the three leading ints plus the 32-byte name, placed before the payload.
        this.size = payload.recordSize + 32 + 12;
    }

    public void readFrom(ByteBuffer buffer) {
        code = buffer.getInt();
        timeLow = buffer.getInt();
        timeHigh = buffer.getInt();
        buffer.get(nameBytes);
        // Decodes all 32 bytes with the platform default charset, so zero padding after a short
        // name stays in the string as NUL characters.
        name = new String(nameBytes);
        payload.readFrom(buffer);
    }

    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        code = byteBuffer.getInt();
        timeLow = byteBuffer.getInt();
        timeHigh = byteBuffer.getInt();
        byteBuffer.get(nameBytes);
        name = new String(nameBytes);
        payload.readFrom(byteBuffer);
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order( ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(code);
        buffer.putInt(timeLow);
        buffer.putInt(timeHigh);
        buffer.put(nameBytes);
        buffer.put(payload.toBytes());
        return buffer.array();
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Masks to the unsigned range: a stored -1 comes back as 4294967295.
     */
    public long getTimeLow() {
        return ((long)(timeLow & 0xFFFFFFFFL));
    }

    public long getTimeHigh() {
        return ((long)(timeHigh & 0xFFFFFFFFL));
    }

    public void setName(String name) {
        // A null argument leaves both the string and the byte field unchanged.
        if(name == null) return;

        this.name = name;
        // For example, a 3-byte name gives those 3 bytes then 29 zeros. A 40-byte encoding keeps
        // only its first 32 bytes, while name still holds the full string.
        if(!name.equals("")) {
            // keep the fixed 32-byte field, zero-padded or truncated
            byte[] bytes = name.getBytes();
            Arrays.fill(nameBytes, (byte) 0);
            System.arraycopy(bytes, 0, nameBytes, 0, Math.min(bytes.length, nameBytes.length));
        } else {
            Arrays.fill(nameBytes, (byte) 0);
        }
    }

    public void setTimeLow(long timeLow) {
        // Keeps only the low 32 bits, so a value from getTimeLow round-trips unchanged.
        this.timeLow = (int)timeLow;
    }

    public void setTimeHigh(long timeHigh) {
        this.timeHigh = (int)timeHigh;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
