/*
 * Encodes and decodes a group-info record: a PrivateMsgHeader and PairRecord, then a group id, a
 * state byte, seven reserved bytes and a member count. readFrom uses the caller's byte order and
 * parseBytes sets little-endian. toBytes writes the same fields in the same order into a buffer of
 * exactly size bytes. The groups array is held alongside but is never read or written as part of
 * the byte layout.
 */
package app.ui.ids;

import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipGroupInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GroupInfoPacket {
    public PrivateMsgHeader head = new PrivateMsgHeader();
    public PairRecord body = new PairRecord();
    private int groupId;
    private byte state;
    private byte[] reserved = new byte[7];
    private int memberCount;
    private ST_VoipGroupInfo[] groups = {};
    public int size;

    public GroupInfoPacket() {
        // The 8 covers the state byte plus the seven reserved bytes, giving 16 bytes after the
        // nested parts.
        this.size = head.headerSize + body.recordSize + 4 + 8 + 4;
    }

    public void readFrom(ByteBuffer buffer) {
        head.readFrom(buffer);
        body.readFrom(buffer);

        groupId = buffer.getInt();
        state = buffer.get();
        buffer.get(reserved);
        memberCount = buffer.getInt();
    }

    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        head.readFrom(byteBuffer);
        body.readFrom(byteBuffer);

        groupId = byteBuffer.getInt();
        state = byteBuffer.get();
        byteBuffer.get(reserved);
        memberCount = byteBuffer.getInt();
    }

    /**
     * Needs head.toBytes and body.toBytes to return headerSize and recordSize bytes; longer output
     * would throw BufferOverflowException.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(head.toBytes());
        buffer.put(body.toBytes());
        buffer.putInt(groupId);
        buffer.put(state);
        buffer.put(reserved);
        buffer.putInt(memberCount);
        return buffer.array();
    }

    public ST_VoipGroupInfo[] getGroups() {
        return groups;
    }

    public int getSize() {
        return size;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public byte getState() {
        return state;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroups(ST_VoipGroupInfo[] groups) {
        this.groups = groups;
    }

    /**
     * An array of another length changes how many bytes the readers consume and toBytes writes,
     * while size keeps its constructor value.
     */
    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
