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
    public void parseBytes(byte[] bArr) {
        if (bArr != null && bArr.length >= this.size) {
            ByteBuffer.allocate(this.size);
            ByteBuffer wrap = ByteBuffer.wrap(bArr);
            wrap.order(ByteOrder.LITTLE_ENDIAN);
            this.valueA = wrap.getInt();
            this.valueB = wrap.getInt();
            this.valueC = wrap.getInt();
            this.valueD = wrap.getInt();
            this.valueE = wrap.getInt();
            this.valueF = wrap.getInt();
            this.valueG = wrap.getInt();
            this.valueH = wrap.getInt();
            this.valueI = wrap.getInt();
            this.valueJ = wrap.getInt();
            this.valueK = wrap.getInt();
            this.valueL = wrap.getInt();
            this.valueM = wrap.getInt();
            this.valueN = wrap.getInt();
        }
    }

    /**
     * Always returns 56 little-endian bytes in the same value order that parseBytes reads, so the
     * two round-trip.
     */
    public byte[] toBytes() {
        ByteBuffer allocate = ByteBuffer.allocate(this.size);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putInt(this.valueA);
        allocate.putInt(this.valueB);
        allocate.putInt(this.valueC);
        allocate.putInt(this.valueD);
        allocate.putInt(this.valueE);
        allocate.putInt(this.valueF);
        allocate.putInt(this.valueG);
        allocate.putInt(this.valueH);
        allocate.putInt(this.valueI);
        allocate.putInt(this.valueJ);
        allocate.putInt(this.valueK);
        allocate.putInt(this.valueL);
        allocate.putInt(this.valueM);
        allocate.putInt(this.valueN);
        return allocate.array();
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
