package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Fixed-size record of 21 ints, word1 through word21, kept in that numeric order on the wire
 * whatever order the fields are declared in. 21 ints of 4 bytes give the 84 bytes held in size.
 */
public class FrameHeader2 {
    private int word1;
    private int word10;
    private int word11;
    private int word12;
    private int word13;
    private int word14;
    private int word15;
    private int word16;
    private int word17;
    private int word18;
    private int word19;
    private int word2;
    private int word20;
    private int word21;
    private int word3;
    private int word4;
    private int word5;
    private int word6;
    private int word7;
    private int word8;
    private int word9;
    /**
     * Must stay equal to 4 times the number of words. toBytes allocates exactly this many bytes,
     * so adding a word without raising it overflows the buffer.
     */
    public int size = 84;

    public void setWord18(int i) {
        this.word18 = i;
    }

    public void setWord16(int i) {
        this.word16 = i;
    }

    public void setWord15(int i) {
        this.word15 = i;
    }

    public void setWord17(int i) {
        this.word17 = i;
    }

    public void setWord21(int i) {
        this.word21 = i;
    }

    public void setWord9(int i) {
        this.word9 = i;
    }

    public void setWord12(int i) {
        this.word12 = i;
    }

    public void setWord4(int i) {
        this.word4 = i;
    }

    public void setWord3(int i) {
        this.word3 = i;
    }

    public void setWord6(int i) {
        this.word6 = i;
    }

    public void setWord5(int i) {
        this.word5 = i;
    }

    public void setWord10(int i) {
        this.word10 = i;
    }

    public void setWord13(int i) {
        this.word13 = i;
    }

    public void setWord11(int i) {
        this.word11 = i;
    }

    public void setWord14(int i) {
        this.word14 = i;
    }

    public void setWord1(int i) {
        this.word1 = i;
    }

    public void setWord2(int i) {
        this.word2 = i;
    }

    public void setWord7(int i) {
        this.word7 = i;
    }

    public void setWord8(int i) {
        this.word8 = i;
    }

    /**
     * Reads 84 bytes from the buffer's current position and leaves the position just past them.
     * Byte order is whatever the caller set on the buffer, and a fresh ByteBuffer is big-endian.
     * Fewer than 84 remaining bytes throws BufferUnderflowException after the earlier words are
     * already overwritten.
     */
    public void readFields(ByteBuffer byteBuffer) {
        this.word1 = byteBuffer.getInt();
        this.word2 = byteBuffer.getInt();
        this.word3 = byteBuffer.getInt();
        this.word4 = byteBuffer.getInt();
        this.word5 = byteBuffer.getInt();
        this.word6 = byteBuffer.getInt();
        this.word7 = byteBuffer.getInt();
        this.word8 = byteBuffer.getInt();
        this.word9 = byteBuffer.getInt();
        this.word10 = byteBuffer.getInt();
        this.word11 = byteBuffer.getInt();
        this.word12 = byteBuffer.getInt();
        this.word13 = byteBuffer.getInt();
        this.word14 = byteBuffer.getInt();
        this.word15 = byteBuffer.getInt();
        this.word16 = byteBuffer.getInt();
        this.word17 = byteBuffer.getInt();
        this.word18 = byteBuffer.getInt();
        this.word19 = byteBuffer.getInt();
        this.word20 = byteBuffer.getInt();
        this.word21 = byteBuffer.getInt();
    }

    /**
     * Reads the first 84 bytes of the array as little-endian ints. Extra bytes are ignored, and a
     * shorter array throws partway through.
     */
    public void parseBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.word1 = buffer.getInt();
        this.word2 = buffer.getInt();
        this.word3 = buffer.getInt();
        this.word4 = buffer.getInt();
        this.word5 = buffer.getInt();
        this.word6 = buffer.getInt();
        this.word7 = buffer.getInt();
        this.word8 = buffer.getInt();
        this.word9 = buffer.getInt();
        this.word10 = buffer.getInt();
        this.word11 = buffer.getInt();
        this.word12 = buffer.getInt();
        this.word13 = buffer.getInt();
        this.word14 = buffer.getInt();
        this.word15 = buffer.getInt();
        this.word16 = buffer.getInt();
        this.word17 = buffer.getInt();
        this.word18 = buffer.getInt();
        this.word19 = buffer.getInt();
        this.word20 = buffer.getInt();
        this.word21 = buffer.getInt();
    }

    /**
     * Produces exactly size bytes, little-endian, in the same word order that parseBytes reads, so
     * the two round-trip.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(this.size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(this.word1);
        buffer.putInt(this.word2);
        buffer.putInt(this.word3);
        buffer.putInt(this.word4);
        buffer.putInt(this.word5);
        buffer.putInt(this.word6);
        buffer.putInt(this.word7);
        buffer.putInt(this.word8);
        buffer.putInt(this.word9);
        buffer.putInt(this.word10);
        buffer.putInt(this.word11);
        buffer.putInt(this.word12);
        buffer.putInt(this.word13);
        buffer.putInt(this.word14);
        buffer.putInt(this.word15);
        buffer.putInt(this.word16);
        buffer.putInt(this.word17);
        buffer.putInt(this.word18);
        buffer.putInt(this.word19);
        buffer.putInt(this.word20);
        buffer.putInt(this.word21);
        return buffer.array();
    }

    public int getWord20() {
        return this.word20;
    }

    public int getWord19() {
        return this.word19;
    }

    public int getWord18() {
        return this.word18;
    }

    public int getWord16() {
        return this.word16;
    }

    public int getWord15() {
        return this.word15;
    }

    public int getWord17() {
        return this.word17;
    }

    public int getWord21() {
        return this.word21;
    }

    public int getWord13() {
        return this.word13;
    }

    public int getWord9() {
        return this.word9;
    }

    public int getWord12() {
        return this.word12;
    }

    public int getWord4() {
        return this.word4;
    }

    public int getWord3() {
        return this.word3;
    }

    public int getWord6() {
        return this.word6;
    }

    public int getWord5() {
        return this.word5;
    }

    public int getWord10() {
        return this.word10;
    }

    public int getWord11() {
        return this.word11;
    }

    public int getWord14() {
        return this.word14;
    }

    public int getWord1() {
        return this.word1;
    }

    public int getWord2() {
        return this.word2;
    }

    public int getWord7() {
        return this.word7;
    }

    public int getWord8() {
        return this.word8;
    }

    public void setWord20(int i) {
        this.word20 = i;
    }

    public void setWord19(int i) {
        this.word19 = i;
    }
}
