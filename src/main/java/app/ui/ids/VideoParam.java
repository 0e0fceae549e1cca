package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 14 ints, valueA through valueN, stored in letter order on the wire, which gives 14 × 4 = 56
 * bytes.
 */
public class VideoParam {
    private String structName = "ST_VideoParam";
    /**
     * Must stay equal to 4 times the number of values. toBytes allocates exactly this much, and
     * parseBytes uses it as the minimum input length.
     */
    public int size = 56;

    private int valueA = 0;
    private int valueB = 0;
    private int valueC = 0;
    private int valueD = 0;

    private int valueE = 0;
    private int valueF = 0;
    private int valueG = 0;
    private int valueH = 0;
    private int valueI = 0;
    private int valueJ = 0;
    private int valueK = 0;
    private int valueL = 0;
    private int valueM = 0;
    private int valueN = 0;

    public void setValueK(int i) {
        this.valueK = i;
    }

    public void setValueN(int i) {
        this.valueN = i;
    }

    public void setValueA(int i) {
        this.valueA = i;
    }

    public void setValueB(int i) {
        this.valueB = i;
    }

    public void setValueG(int i) {
        this.valueG = i;
    }

    /**
     * Reads 56 bytes from the caller's buffer using its current byte order, with no length check.
     * Fewer than 56 remaining bytes throws BufferUnderflowException after the earlier values are
     * already overwritten.
     */
    public void readFields(ByteBuffer byteBuffer) {
        this.valueA = byteBuffer.getInt();
        this.valueB = byteBuffer.getInt();
        this.valueC = byteBuffer.getInt();
        this.valueD = byteBuffer.getInt();
        this.valueE = byteBuffer.getInt();
        this.valueF = byteBuffer.getInt();
        this.valueG = byteBuffer.getInt();
        this.valueH = byteBuffer.getInt();
        this.valueI = byteBuffer.getInt();
        this.valueJ = byteBuffer.getInt();
        this.valueK = byteBuffer.getInt();
        this.valueL = byteBuffer.getInt();
        this.valueM = byteBuffer.getInt();
        this.valueN = byteBuffer.getInt();
    }

    /**
     * A null array or one shorter than 56 bytes is ignored silently, and every value keeps its
     * previous content (zero on a new object). A longer array has only its first 56 bytes read.
     */
    public void parseBytes(byte[] data) {
        if (data != null && data.length >= this.size) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            this.valueA = buffer.getInt();
            this.valueB = buffer.getInt();
            this.valueC = buffer.getInt();
            this.valueD = buffer.getInt();
            this.valueE = buffer.getInt();
            this.valueF = buffer.getInt();
            this.valueG = buffer.getInt();
            this.valueH = buffer.getInt();
            this.valueI = buffer.getInt();
            this.valueJ = buffer.getInt();
            this.valueK = buffer.getInt();
            this.valueL = buffer.getInt();
            this.valueM = buffer.getInt();
            this.valueN = buffer.getInt();
        }
    }

    /**
     * Always returns 56 little-endian bytes in the same value order that parseBytes reads, so the
     * two round-trip.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(this.valueA);
        buffer.putInt(this.valueB);
        buffer.putInt(this.valueC);
        buffer.putInt(this.valueD);
        buffer.putInt(this.valueE);
        buffer.putInt(this.valueF);
        buffer.putInt(this.valueG);
        buffer.putInt(this.valueH);
        buffer.putInt(this.valueI);
        buffer.putInt(this.valueJ);
        buffer.putInt(this.valueK);
        buffer.putInt(this.valueL);
        buffer.putInt(this.valueM);
        buffer.putInt(this.valueN);
        return buffer.array();
    }

    public int getValueH() {
        return this.valueH;
    }

    public int getValueI() {
        return this.valueI;
    }

    public int getValueL() {
        return this.valueL;
    }

    public int getValueD() {
        return this.valueD;
    }

    public int getValueC() {
        return this.valueC;
    }

    public int getValueF() {
        return this.valueF;
    }

    public int getValueE() {
        return this.valueE;
    }

    public int getValueJ() {
        return this.valueJ;
    }

    public int getValueM() {
        return this.valueM;
    }

    public int getValueK() {
        return this.valueK;
    }

    public int getValueN() {
        return this.valueN;
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueB() {
        return this.valueB;
    }

    public int getValueG() {
        return this.valueG;
    }

    public void setValueH(int i) {
        this.valueH = i;
    }

    public void setValueI(int i) {
        this.valueI = i;
    }

    public void setValueL(int i) {
        this.valueL = i;
    }

    public void setValueD(int i) {
        this.valueD = i;
    }

    public void setValueC(int i) {
        this.valueC = i;
    }

    public void setValueF(int i) {
        this.valueF = i;
    }

    public void setValueE(int i) {
        this.valueE = i;
    }

    public void setValueJ(int i) {
        this.valueJ = i;
    }

    public void setValueM(int i) {
        this.valueM = i;
    }
}
