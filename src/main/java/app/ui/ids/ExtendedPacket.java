/*
 * Decodes a little-endian record. It holds a PrivateMsgHeader, a PairRecord, a 32-byte token,
 * three ints for user, room and flags, a 16-byte signature and an 8-byte nonce. There is a reader
 * only; the getters and setters hand the decoded arrays in and out directly.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExtendedPacket {
    public PrivateMsgHeader head = new PrivateMsgHeader();
    public PairRecord body = new PairRecord();
    public byte[] token = new byte[32];
    public int userId;
    public int roomId;
    public int flags;
    public byte[] signature = new byte[16];
    public byte[] nonce = new byte[8];
    public int size;

    public ExtendedPacket() {
        // The constant part is 32 + 4 + 4 + 4 + 16 + 8 = 68 bytes on top of the nested header and
        // record sizes.
        this.size = head.headerSize + body.recordSize + token.length + 4 + 4 + 4 + 16 + 8;
    }

    /**
     * The arrays' current lengths decide how many bytes are read. A short input throws
     * BufferUnderflowException partway through, after earlier fields have already been
     * overwritten.
     */
    public void parse(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        head.readFrom(byteBuffer);
        body.readFrom(byteBuffer);
        byteBuffer.get(token);
        userId = byteBuffer.getInt();
        roomId = byteBuffer.getInt();
        flags = byteBuffer.getInt();
        byteBuffer.get(signature);
        byteBuffer.get(nonce);
    }

    public byte[] getSignature() {
        return signature;
    }

    public int getSize() {
        return size;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getToken() {
        return token;
    }

    public int getFlags() {
        return flags;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    /**
     * Overrides the computed size; nothing here recomputes it after a setter swaps in an array of
     * another length.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
