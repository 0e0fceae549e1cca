/*
 * Builds a byte array of header.headerSize plus 8 bytes. The array starts with the header's own
 * bytes, and its final 8 bytes stay zero.
 */
package app.ui.ids;

import java.nio.ByteBuffer;

public class WrapperPacket {

    public PrivateMsgHeader header = new PrivateMsgHeader();
    public byte[] padding = new byte[8];

    public int totalSize = header.headerSize+8;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.put(header.toBytes());
        return buffer.array();
    }

}
