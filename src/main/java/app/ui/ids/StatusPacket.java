/*
 * Builds an outgoing record: the header's bytes, then five little-endian ints (sequence,
 * timestamp, errorCode, retryCount, status), then the 100-byte name block. It only encodes.
 * Callers fill it through the setters and through the public header and namesBlock objects before
 * calling toBytes.
 */
package app.ui.ids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StatusPacket {
    public PairHeader header = new PairHeader();
    private int sequence = 0;
    private int timestamp = 0;
    private int errorCode = 0;
    private int retryCount = 0;
    private int status = 0;
    public NameBlockPacket namesBlock = new NameBlockPacket();

    /**
     * 20 covers the five 4-byte ints, so this is header.size + 120 with the default name block. It
     * is computed once at construction.
     */
    public int totalSize = header.size+20+namesBlock.totalSize;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(header.toBytes());
        buffer.putInt(sequence);
        buffer.putInt(timestamp);
        buffer.putInt(errorCode);
        buffer.putInt(retryCount);
        buffer.putInt(status);
        // Written last, so it starts at header.size + 20 and fills the final 100 bytes.
        buffer.put(namesBlock.toBytes());
        return buffer.array();
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getSequence() {
        return sequence;
    }

    public int getTotalSize() {
        return totalSize;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public int getStatus() {
        return status;
    }
    public int getRetryCount() {
        return retryCount;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * toBytes allocates this many bytes, so a value smaller than the content it writes makes put
     * throw BufferOverflowException.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
