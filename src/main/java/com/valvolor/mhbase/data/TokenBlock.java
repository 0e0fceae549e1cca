/*
 * Encodes a 36-byte record made of a little-endian int id followed by 32 token bytes; fromBytes
 * reads the same layout back into this object.
 */
package com.valvolor.mhbase.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TokenBlock {
    public static int totalSize=4+32;
    private int id;
    private byte[] token=new byte[32];

    public byte[] toBytes() {
        ByteBuffer bytes = ByteBuffer.allocate(totalSize);
        bytes.order(ByteOrder.LITTLE_ENDIAN);
        bytes.putInt(this.id);
        bytes.put(this.token);
        return bytes.array();
    }
    public TokenBlock fromBytes(byte[] b) {
        // b needs at least 36 bytes or reading throws BufferUnderflowException; later bytes are
        // ignored.
        ByteBuffer buffer = ByteBuffer.wrap(b);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.id = buffer.getInt();
        buffer.get(this.token);
        return this;
    }

    public byte[] getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public void setToken(byte[] token) {
        // Replaces the array outright, unlike setVersion, which copies; toBytes holds at most 32
        // token bytes.
        this.token = token;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The id field carries the size in bytes of the announced file.
     */
    public void setFileSize(int fileSize) {
        this.id = fileSize;
    }

    /**
     * The token carries the version text, cut to 32 bytes.
     */
    public void setVersion(byte[] version) {
        // A 5-byte version overwrites bytes 0 to 4 and leaves bytes 5 to 31 holding whatever was
        // already there.
        System.arraycopy(version, 0, this.token, 0, Math.min(version.length, this.token.length));
    }
}
