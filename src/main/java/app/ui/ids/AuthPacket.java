/*
 * Decodes a fixed-layout authentication record. The record is a nested FullRecord, then an 8-byte
 * nonce, a 24-byte token, a sequence int, two 24-byte signatures with a timestamp int between
 * them, and a flags int. Both readers take the fields in that same order. size adds the header's
 * totalSize to the 92 bytes that follow it.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AuthPacket {
    public FullRecord header = new FullRecord();
    public byte[] nonce = new byte[8];
    public byte[] token = new byte[24];
    public int seqNo;
    public byte[] signatureA = new byte[24];
    public int timestamp;
    public byte[] signatureB = new byte[24];
    public int flags;
    public int size;

    public AuthPacket() {
        // 8 + 24 + 4 + 24 + 4 + 24 + 4 = 92 bytes after the header; the array lengths are read
        // once, at construction.
        this.size = header.totalSize + nonce.length + token.length + 4 + 24 + 4 + 24 + 4;
    }

    /**
     * Uses whatever byte order the caller set on the buffer and advances its position, so records
     * can be decoded back to back from one buffer.
     */
    public void readFrom(ByteBuffer buffer) {
        header.readFrom(buffer);
        buffer.get(nonce);
        buffer.get(token);
        seqNo = buffer.getInt();
        buffer.get(signatureA);
        timestamp = buffer.getInt();
        buffer.get(signatureB);
        flags = buffer.getInt();
    }

    /**
     * Wraps the array and sets little-endian order before reading from offset zero.
     */
    public void parseBytes(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        header.readFrom(byteBuffer);
        byteBuffer.get(nonce);
        byteBuffer.get(token);
        seqNo = byteBuffer.getInt();
        byteBuffer.get(signatureA);
        timestamp = byteBuffer.getInt();
        byteBuffer.get(signatureB);
        flags = byteBuffer.getInt();
    }
}
