/*
 * Holds six 32-byte parts and converts them to and from a single 192-byte array in the order part1
 * to part6. fromBytes copies into the existing part arrays, and toBytes sizes its buffer from the
 * static totalSize.
 */
package com.valvolor.mhbase.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KeyBundle {
    public byte[] toBytes() {
        ByteBuffer bytes = ByteBuffer.allocate(totalSize);
        bytes.order(ByteOrder.LITTLE_ENDIAN);
        bytes.put(this.part1);
        bytes.put(this.part2);
        bytes.put(this.part3);
        bytes.put(this.part4);
        bytes.put(this.part5);
        bytes.put(this.part6);
        return bytes.array();
    }
    public KeyBundle fromBytes(byte[] b)
    {
        // Each get copies exactly its part's length, so b needs at least 192 bytes with the
        // default parts; a shorter array throws BufferUnderflowException and extra bytes are
        // ignored.
        ByteBuffer buffer = ByteBuffer.wrap(b);
        buffer.get(this.part1);
        buffer.get(this.part2);
        buffer.get(this.part3);
        buffer.get(this.part4);
        buffer.get(this.part5);
        buffer.get(this.part6);
        return this;
    }
    /**
     * Static and shared by every instance: 6 parts of 32 bytes give 192.
     */
    public static int totalSize =32+32+32+32+32+32;
    public  byte[] part1=new byte[32];
    public  byte[] part2=new byte[32];
    public  byte[] part3=new byte[32];
    public  byte[] part4=new byte[32];
    public  byte[] part5=new byte[32];
    public  byte[] part6=new byte[32];

    public byte[] getPart5() {
        return part5;
    }

    public byte[] getPart2() {
        return part2;
    }

    public byte[] getPart4() {
        return part4;
    }

    public byte[] getPart3() {
        return part3;
    }

    public byte[] getPart6() {
        return part6;
    }

    public byte[] getPart1() {
        return part1;
    }

    /**
     * The setters replace the part array itself, so toBytes still fits only while the six lengths
     * add up to no more than totalSize.
     */
    public void setPart5(byte[] part5) {
        this.part5 = part5;
    }

    public void setPart2(byte[] part2) {
        this.part2 = part2;
    }

    public void setPart4(byte[] part4) {
        this.part4 = part4;
    }

    public void setPart3(byte[] part3) {
        this.part3 = part3;
    }

    public void setPart6(byte[] part6) {
        this.part6 = part6;
    }

    public void setPart1(byte[] part1) {
        this.part1 = part1;
    }
}
