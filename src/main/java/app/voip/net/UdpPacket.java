package app.voip.net;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UdpPacket {

    public byte[] data;
    public short length = 0;
    public static final int MAX_PACKET_SIZE = 65536;

    public void readFrom(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        this.data = new byte[MAX_PACKET_SIZE];
        bb.get(data);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data, short length) {
        this.data = data;
        this.length = length;
    }

    public byte[] toByteArray() {
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        if (length > 0) {
            bb.put(data, 0, length);
        }
        return bb.array();
    }
}
