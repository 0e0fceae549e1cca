/*
 * Encodes and decodes an object-info record: a PrivateMsgHeader and a PairRecord, then object id,
 * owner id, a flag byte, a 7-byte data block and a count. readFrom takes the caller's byte order
 * and parseBytes sets little-endian. Both read in the same order that toBytes writes. The objects
 * array is not part of the byte layout and is only stored for callers.
 */
package app.ui.ids;

import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ObjectInfoPacket {
    public PrivateMsgHeader head = new PrivateMsgHeader();
    public PairRecord body = new PairRecord();
    public int objectId;
    public int ownerId;
    public byte flag;
    public byte[] data = new byte[7];
    public int count;
    public ST_VoipObjInfo[] objects = {};
    public int size;

    public ObjectInfoPacket() {
        // Adds 4 + 4 + 1 + 7 + 4 = 20 bytes to the nested header and record sizes; data.length is
        // read once, at construction.
        this.size = head.headerSize + body.recordSize + 4 + 4 + 1 + data.length + 4;
    }

    public void readFrom(ByteBuffer buffer) {
        head.readFrom(buffer);
        body.readFrom(buffer);

        objectId = buffer.getInt();
        ownerId = buffer.getInt();
        flag = buffer.get();
        buffer.get(data);
        // count is only decoded here; nothing in this class fills objects from it.
        count = buffer.getInt();
    }

    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        head.readFrom(byteBuffer);
        body.readFrom(byteBuffer);

        objectId = byteBuffer.getInt();
        ownerId = byteBuffer.getInt();
        flag = byteBuffer.get();
        byteBuffer.get(data);
        count = byteBuffer.getInt();
    }

    /**
     * The buffer is sized from the constructor's value, so a longer array passed to setData makes
     * the put throw BufferOverflowException.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(head.toBytes());
        buffer.put(body.toBytes());
        buffer.putInt(objectId);
        buffer.putInt(ownerId);
        buffer.put(flag);
        buffer.put(data);
        buffer.putInt(count);

        return buffer.array();
    }

    public ST_VoipObjInfo[] getObjects() {
        return objects;
    }

    public byte[] getData() {
        return data;
    }

    public byte getFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setObjects(ST_VoipObjInfo[] objects) {
        this.objects = objects;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
}
