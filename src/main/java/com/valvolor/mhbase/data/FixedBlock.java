/*
 * Packs a 32-byte head followed by a 256-byte body into one 288-byte array, and reads that layout
 * back into the existing arrays.
 */
package com.valvolor.mhbase.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FixedBlock {
    public static int totalSize=32+256;
    public byte[] head=new byte[32];
    public byte[] body=new byte[256];

    public byte[] toBytes() {
        ByteBuffer bytes = ByteBuffer.allocate(totalSize);
        bytes.order(ByteOrder.LITTLE_ENDIAN);
        bytes.put(this.head);
        bytes.put(this.body);
        return bytes.array();
    }
    public FixedBlock fromBytes(byte[] b)
    {
        // Fills head, then body, from the start of b, so b needs at least head.length plus
        // body.length bytes or BufferUnderflowException is thrown; returns this so calls can
        // chain.
        ByteBuffer buffer = ByteBuffer.wrap(b);
        buffer.get(this.head);
        buffer.get(this.body);
        return this;
    }

    public byte[] getHead() {
        return head;
    }

    public byte[] getBody() {
        return body;
    }

    public void setHead(byte[] head) {
        this.head = head;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
