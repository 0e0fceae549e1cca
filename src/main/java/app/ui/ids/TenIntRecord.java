/*
 * Holds ten ints, valueA to valueJ, and converts them to and from a 40-byte little-endian record.
 * readFrom takes them from the caller's buffer at its position in its own byte order, and
 * parseFrom takes them from the start of an array. toBytes writes them in the same order A to J,
 * so parseFrom(toBytes()) gives back the same values.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TenIntRecord {
    private int valueA;
    private int valueB;
    private int valueC;
    private int valueD;
    private int valueE;
    private int valueF;
    private int valueG;
    private int valueH;
    private int valueI;
    private int valueJ;
    public int recordSize;
    public TenIntRecord(){
        // 40 is ten ints of 4 bytes each.
        recordSize = 40;
    }
    /**
     * Advances the caller's buffer by 40 bytes; with fewer left, BufferUnderflowException is
     * thrown partway and the fields already read keep their new values.
     */
    public void readFrom(ByteBuffer src) {
        valueA = src.getInt();
        valueB = src.getInt();
        valueC = src.getInt();
        valueD = src.getInt();
        valueE = src.getInt();
        valueF = src.getInt();
        valueG = src.getInt();
        valueH = src.getInt();
        valueI = src.getInt();
        valueJ = src.getInt();
    }
    public void parseFrom(byte[] data) {
        // wrap shares the caller's array without copying; only the first 40 bytes are read, and
        // any extra bytes are ignored.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        valueA = byteBuffer.getInt();
        valueB = byteBuffer.getInt();
        valueC = byteBuffer.getInt();
        valueD = byteBuffer.getInt();
        valueE = byteBuffer.getInt();
        valueF = byteBuffer.getInt();
        valueG = byteBuffer.getInt();
        valueH = byteBuffer.getInt();
        valueI = byteBuffer.getInt();
        valueJ = byteBuffer.getInt();
    }
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.recordSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(valueA);
        byteBuffer.putInt(valueB);
        byteBuffer.putInt(valueC);
        byteBuffer.putInt(valueD);
        byteBuffer.putInt(valueE);
        byteBuffer.putInt(valueF);
        byteBuffer.putInt(valueG);
        byteBuffer.putInt(valueH);
        byteBuffer.putInt(valueI);
        byteBuffer.putInt(valueJ);
        return byteBuffer.array();
    }
    /**
     * Each accessor reads or writes the field of the same letter; that field's offset in the
     * record is its letter's place in A to J times 4, so valueE sits at bytes 16 to 19.
     */
    public int getValueB() {
        return valueB;
    }
    public int getValueE() {
        return valueE;
    }
    public int getValueF() {
        return valueF;
    }
    public int getValueG() {
        return valueG;
    }
    public int getValueD() {
        return valueD;
    }
    public int getValueC() {
        return valueC;
    }
    public int getValueJ() {
        return valueJ;
    }
    public int getValueI() {
        return valueI;
    }
    public int getValueA() {
        return valueA;
    }
    public int getValueH() {
        return valueH;
    }
    public void setValueB(int valueB) {
        this.valueB = valueB;
    }
    public void setValueE(int valueE) {
        this.valueE = valueE;
    }
    public void setValueF(int valueF) {
        this.valueF = valueF;
    }
    public void setValueG(int valueG) {
        this.valueG = valueG;
    }
    public void setValueD(int valueD) {
        this.valueD = valueD;
    }
    public void setValueC(int valueC) {
        this.valueC = valueC;
    }
    public void setValueJ(int valueJ) {
        this.valueJ = valueJ;
    }
    public void setValueI(int valueI) {
        this.valueI = valueI;
    }
    public void setValueA(int valueA) {
        this.valueA = valueA;
    }
    public void setValueH(int valueH) {
        this.valueH = valueH;
    }
}
