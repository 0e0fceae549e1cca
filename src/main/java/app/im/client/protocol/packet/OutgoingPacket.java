package app.im.client.protocol.packet;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 发送的包头: a fresh sequence number per request, shared by every connection so replies on
 * different sockets never collide. 0 is skipped; it marks pushes.
 */
public class OutgoingPacket extends PacketHeader {
    private static final AtomicInteger sequence = new AtomicInteger();

    public OutgoingPacket(int serviceId, int commandId) {
        setServiceId((short) serviceId);
        setCommandId((short) commandId);
        setSeqNo(nextSeqNo());
    }

    private static short nextSeqNo() {
        short seq;
        do {
            seq = (short) sequence.incrementAndGet();
        } while (seq == 0);
        return seq;
    }
}
