/*
 * Holds four raw bytes and moves them between a 4-byte array or buffer and its fields in the fixed
 * order A, B, C, D, so toBytes after parseFrom gives the same four bytes back.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteQuad {
    private byte byteA;
    private byte byteB;
    private byte byteC;
    private byte byteD;
    public int recordSize;
    public ByteQuad(){
        recordSize = 4;
    }
    /**
     * Reads four bytes at the caller's buffer position and advances it by four; with fewer than
     * four left, get throws BufferUnderflowException.
     */
    public void readFrom(ByteBuffer src) {
        byteA = src.get();
        byteB = src.get();
        byteC = src.get();
        byteD = src.get();
    }
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Byte order has no effect on single-byte gets and puts, so this call and its twin in
        // toBytes leave the result unchanged.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteA = byteBuffer.get();
        byteB = byteBuffer.get();
        byteC = byteBuffer.get();
        byteD = byteBuffer.get();
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(byteA);
        byteBuffer.put(byteB);
        byteBuffer.put(byteC);
        byteBuffer.put(byteD);
        return byteBuffer.array();
    }
    public byte getByteB() {
        return byteB;
    }
    public byte getByteC() {
        return byteC;
    }
    public byte getByteD() {
        return byteD;
    }
    public byte getByteA() {
        return byteA;
    }
    public void setByteB(byte byteB) {
        this.byteB = byteB;
    }
    public void setByteC(byte byteC) {
        this.byteC = byteC;
    }
    public void setByteD(byte byteD) {
        this.byteD = byteD;
    }
    public void setByteA(byte byteA) {
        this.byteA = byteA;
    }
}
