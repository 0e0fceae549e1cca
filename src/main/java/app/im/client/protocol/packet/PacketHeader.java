package app.im.client.protocol.packet;

import app.im.client.protocol.ProtocolDefine;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 包头, 20 bytes big-endian: length (whole packet, header included), version, flag, serviceId,
 * commandId, seqNo, reserved (2 bytes) and a 4-byte reserved word.
 */
public class PacketHeader {
    private int length;
    private short version = ProtocolDefine.VERSION;
    private short flag;
    private short serviceId;
    private short commandId;
    private short seqNo;
    private short reserved;
    private int extra;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public short getFlag() {
        return flag;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    public short getServiceId() {
        return serviceId;
    }

    public void setServiceId(short serviceId) {
        this.serviceId = serviceId;
    }

    public short getCommandId() {
        return commandId;
    }

    public void setCommandId(short commandId) {
        this.commandId = commandId;
    }

    public short getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(short seqNo) {
        this.seqNo = seqNo;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public ChannelBuffer encode() {
        ChannelBuffer buffer = ChannelBuffers.buffer(ProtocolDefine.HEADER_LENGTH);
        buffer.writeInt(length);
        buffer.writeShort(version);
        buffer.writeShort(flag);
        buffer.writeShort(serviceId);
        buffer.writeShort(commandId);
        buffer.writeShort(seqNo);
        buffer.writeShort(reserved);
        buffer.writeInt(extra);
        return buffer;
    }

    public void decode(InputPacket packet) {
        length = packet.readInt();
        version = packet.readShort();
        flag = packet.readShort();
        serviceId = packet.readShort();
        commandId = packet.readShort();
        seqNo = packet.readShort();
        reserved = packet.readShort();
        extra = packet.readInt();
    }
}
