package app.im.client.protocol.packet;

import org.jboss.netty.buffer.ChannelBuffer;

/**
 * 收到的一个完整包: the header is read first, the rest is the protobuf body.
 */
public class InputPacket {
    private final ChannelBuffer buffer;

    public InputPacket(ChannelBuffer buffer) {
        this.buffer = buffer;
    }

    public int readInt() {
        return buffer.readInt();
    }

    public short readShort() {
        return buffer.readShort();
    }

    public ChannelBuffer getBody() {
        return buffer.slice(buffer.readerIndex(), buffer.readableBytes());
    }
}
