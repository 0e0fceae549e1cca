/*
 * Decodes a session record: a PrivateMsgHeader and PairRecord, then seven ints and an 8-byte
 * trailer. The ints are start and end time, channel, codec, bitrate, sample rate and frame count.
 * readFrom reads from the caller's buffer in its current byte order and position, while parseBytes
 * wraps an array and sets little-endian. Both read the same sequence. There is no writer, so the
 * setters only change the in-memory values.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SessionPacket {
    public PrivateMsgHeader head = new PrivateMsgHeader();
    public PairRecord body = new PairRecord();
    private int startTime;
    private int endTime;
    private int channelId;
    private int codecId;
    private int bitrate;
    private int sampleRate;
    private int frameCount;
    private byte[] trailer = new byte[8];
    public int size;

    public SessionPacket() {
        // The constants add up to the fields after the nested parts: 16 for four ints, 8 for the
        // trailer and 12 for the other three ints. That is 36 bytes, matching seven getInt calls
        // plus the trailer.
        this.size = head.headerSize + body.recordSize + 4 + 4 + 4 + 4 + trailer.length + 12;
    }

    /**
     * Leaves the buffer positioned just after the trailer, so consecutive records can be read from
     * one buffer.
     */
    public void readFrom(ByteBuffer buffer) {
        head.readFrom(buffer);
        body.readFrom(buffer);

        startTime = buffer.getInt();
        endTime = buffer.getInt();
        channelId = buffer.getInt();
        codecId = buffer.getInt();
        bitrate = buffer.getInt();
        sampleRate = buffer.getInt();
        frameCount = buffer.getInt();
        buffer.get(trailer);
    }

    public void parseBytes(byte [] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        head.readFrom(byteBuffer);
        body.readFrom(byteBuffer);

        startTime = byteBuffer.getInt();
        endTime = byteBuffer.getInt();
        channelId = byteBuffer.getInt();
        codecId = byteBuffer.getInt();
        bitrate = byteBuffer.getInt();
        sampleRate = byteBuffer.getInt();
        frameCount = byteBuffer.getInt();
        byteBuffer.get(trailer);
    }

    public int getSize() {
        return size;
    }

    public byte[] getTrailer() {
        return trailer;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCodecId() {
        return codecId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTrailer(byte[] trailer) {
        // The trailer's length decides how many bytes the readers take at the end; size is not
        // recomputed.
        this.trailer = trailer;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }
}
