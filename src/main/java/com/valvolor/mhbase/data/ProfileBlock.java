/*
 * Serializes a profile record into a 276-byte little-endian array: five ints (id, width, height,
 * flags, reserved) followed by four 64-byte fields in the order name, data, extra, signature. The
 * class only writes this layout, and the getters return the live arrays.
 */
package com.valvolor.mhbase.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProfileBlock{
    /**
     * 5 ints of 4 bytes plus 4 arrays of 64 bytes: 20 + 256 = 276.
     */
    public int bufferSize = 4 * 1 + 4 * 1 + 4 * 1 + 4 * 1 + 4 * 1 + 64 * 1 + 64 * 1 + 64 * 1 + 64 * 1;
    public int id;
    public int width;
    public int height;
    public int flags;
    public int reserved;
    public byte[] name = new byte[64];
    public byte[] data = new byte[64];
    public byte[] extra = new byte[64];
    public byte[] signature = new byte[64];
    public byte[] toBytes() {
        ByteBuffer bytes = ByteBuffer.allocate(bufferSize);
        bytes.order(ByteOrder.LITTLE_ENDIAN);
        bytes.putInt(this.id);
        bytes.putInt(this.width);
        bytes.putInt(this.height);
        bytes.putInt(this.flags);
        bytes.putInt(this.reserved);
        bytes.put(this.name);
        bytes.put(this.data);
        bytes.put(this.extra);
        bytes.put(this.signature);
        return bytes.array();
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getExtra() {
        return extra;
    }

    public byte[] getName() {
        return name;
    }

    public int getFlags() {
        return flags;
    }

    public int getId() {
        return id;
    }

    public int getReserved() {
        return reserved;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setData(byte[] data) {
        // Copies into the fixed 64-byte array, so a 10-byte input overwrites bytes 0 to 9 and
        // keeps the rest, while an input longer than 64 throws IndexOutOfBoundsException.
        System.arraycopy(data,0,this.data,0,data.length);
    }

    public void setSignature(byte[] signature) {
        // Unlike the copying setters, this one swaps in the caller's array, so later changes to it
        // show up in toBytes, and toBytes fits only if its length is at most 64.
        this.signature = signature;
    }

    public void setExtra(byte[] extra) {
        // Same copy rule as setData: a shorter input leaves the tail unchanged.
        System.arraycopy(extra,0,this.extra,0,extra.length);
    }

    public void setName(byte[] name) {
        System.arraycopy(name,0,this.name,0,name.length);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
