/*
 * Holds one datagram as a byte array plus a 16-bit length. readFrom copies up to 64 KiB out of a
 * buffer into a new array, and toByteArray returns a fresh array of exactly length bytes for
 * sending.
 */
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
        int n = Math.min(bb.remaining(), MAX_PACKET_SIZE);
        bb.get(data, 0, n);
        // The length is stored in a short, so values above 32767 wrap to negative; readers use
        // length & 0xFFFF to recover values up to 65535.
        this.length = (short) n;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data, short length) {
        // Stores the caller's array as is, so later changes to that array show up in toByteArray
        // until it runs.
        this.data = data;
        this.length = length;
    }

    public byte[] toByteArray() {
        // Masking with 0xFFFF turns a wrapped length such as (short) 40000, which is -25536, back
        // into 40000.
        ByteBuffer bb = ByteBuffer.allocate(length & 0xFFFF);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        if (length != 0) {
            bb.put(data, 0, length & 0xFFFF);
        }
        return bb.array();
    }
}
