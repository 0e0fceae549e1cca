/*
 * Encodes and decodes a fixed 20-byte message header made of five little-endian ints in the order
 * cmd, len1, type, len2, len3. parse fills the fields from a byte array, and toBytes writes them
 * back in the same order, so the two round-trip.
 */
package com.valvolor.mhbase.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ComMessageHeader {
    //通信信息外壳
    public int cmd;
    public int len1;
    public int type;
    public int len2;
    public int len3;
    //消息长度
    public  int byteLength=20;

    public void parse(byte[] data)
    {
        // parse needs at least 20 bytes or getInt throws BufferUnderflowException; any bytes past
        // the first 20 are ignored.
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        this.cmd = bb.getInt();
        this.len1 = bb.getInt();
        this.type = bb.getInt();
        this.len2 = bb.getInt();
        this.len3 = bb.getInt();
    }
    public byte[] toBytes() {
        // The buffer is sized from byteLength, which must stay at least 20 for the five ints: less
        // throws BufferOverflowException, and more leaves zero bytes at the end.
        ByteBuffer hbuff = ByteBuffer.allocate(byteLength);
        hbuff.order(ByteOrder.LITTLE_ENDIAN);
        hbuff.putInt(this.cmd);
        hbuff.putInt(this.len1);
        hbuff.putInt(this.type);
        hbuff.putInt(this.len2);
        hbuff.putInt(this.len3);
        return hbuff.array();
    }
    public int getType() {
        return type;
    }

    public int getCmd() {
        return cmd;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "ST_ComMessage{" +
                "cmd=" + cmd +
                ", len=" + len1 +
                ", type=" + type +
                ", len=" + len2 +
                ", len=" + len3 +
                '}';
    }
}
