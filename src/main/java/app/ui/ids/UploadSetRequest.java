/*
 * Encodes an outgoing request: the info record's 12 bytes, two little-endian ints, four
 * little-endian shorts, then a 64-byte body, 92 bytes in all. It only writes. info is filled
 * through its own setters and the other fields through this class's setters.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UploadSetRequest {
    public TriIntRecord info = new TriIntRecord();
    private int sequence = 0;
    private int mode = 0;
    private short channelA = 0;
    private short channelB = 0;
    private short channelC = 0;
    private short channelD = 0;
    /**
     * Nothing in this class writes into it, so toBytes writes 64 zero bytes.
     */
    private byte[] body = new byte[64];

    private String requestName = "ST_DevUploadSetReq";
    /**
     * 16 covers sequence and mode at 4 bytes each plus the four 2-byte channels, giving 12 + 16 +
     * 64 = 92.
     */
    public int totalSize = info.length+16+64;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(info.toBytes());
        buffer.putInt(sequence);
        buffer.putInt(mode);
        // The channels sit at offsets 20, 22, 24 and 26, after info (0 to 11), sequence (12 to 15)
        // and mode (16 to 19).
        buffer.putShort(channelA);
        buffer.putShort(channelB);
        buffer.putShort(channelC);
        buffer.putShort(channelD);
        buffer.put(body);
        return buffer.array();
    }
    public int getSequence() {
        return sequence;
    }

    public short getChannelD() {
        return channelD;
    }

    public short getChannelC() {
        return channelC;
    }

    public short getChannelA() {
        return channelA;
    }

    public short getChannelB() {
        return channelB;
    }

    public int getMode() {
        return mode;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setChannelD(short channelD) {
        this.channelD = channelD;
    }

    public void setChannelC(short channelC) {
        this.channelC = channelC;
    }

    public void setChannelA(short channelA) {
        this.channelA = channelA;
    }

    public void setChannelB(short channelB) {
        this.channelB = channelB;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
