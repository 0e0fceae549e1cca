/*
 * Maps a 72-byte message header: a 7-byte sender field, a one-byte kind, an 8-byte receiver field
 * and fourteen ints. readFrom and parseFrom fill the fields from a buffer or little-endian array,
 * and toBytes writes them back in the same order into a fresh little-endian array. The setters
 * change single fields between those steps. The name setters write text into the fixed byte
 * arrays, and those arrays are what toBytes emits.
 */
package app.ui.ids;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class PrivateMsgHeader {
    private static final String TAG = "private_msg_hdr";
    /**
     * Holds the sender field's raw bytes; toBytes writes the whole array, so the 72-byte layout
     * relies on it being exactly 7 bytes long.
     */
    public byte[] senderBytes; // 7bytes length
    public  int headerSize;
    public int timestamp; // offset 16
    public int sequence; // offset 20
    public byte kind;
    public byte[] receiverBytes; // 8bytes length
    public int code; // offset 24
    public int flags; // offset 28
    public int priority; // offset 32
    public int ttl; // offset 36
    public int status; // offset 40
    public int length; // offset 44
    public int offset; // offset 48
    public int retries; // offset 52
    public int msgId; // offset 56
    public int checksum; // offset 60
    public int version; // offset 64
    public int reserved; // offset 68
    /**
     * Set only by setSenderName; readFrom and parseFrom update senderBytes but leave this string
     * as it was.
     */
    public String senderName;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * null changes nothing. An empty name zeroes all seven bytes. A non-empty name copies its
     * default-charset bytes over the start of senderBytes and zeroes the later bytes. A
     * name longer than 7 bytes throws ArrayIndexOutOfBoundsException after senderName is already
     * set.
     */
    public void setSenderName(String name) {
        if (name == null) {
            return;
        }

        senderName = name;
        if(!name.equals("")){
            Arrays.fill(senderBytes, (byte)0x00);
            System.arraycopy(name.getBytes(), 0, senderBytes, 0, senderName.getBytes().length);
        }
        else{
            Arrays.fill(senderBytes, (byte)0x00);
        }
    }
    /**
     * Stores the caller's array itself, so later changes to that array show up in toBytes; a
     * length other than 7 moves every later field, and a longer one makes toBytes overflow its
     * 72-byte buffer.
     */
    public void setSenderBytes(byte[] senderBytes){
        this.senderBytes = senderBytes;;
    }
    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * Same rules as setSenderName, but with an 8-byte limit.
     */
    public void setReceiverName(String name) {
        if (name == null) {
            return;
        }

        receiverName = name;
        if(!name.equals("")){
            Arrays.fill(receiverBytes, (byte)0x00);
            System.arraycopy(name.getBytes(), 0, receiverBytes, 0, receiverName.getBytes().length);
        }
        else{
            Arrays.fill(receiverBytes, (byte)0x00);
        }
    }
    /**
     * Same sharing as setSenderBytes, with 8 bytes as the expected length.
     */
    public void setReceiverBytes(byte[] receiverBytes){
        this.receiverBytes = receiverBytes;;
    }
    /**
     * Set only by setReceiverName; readFrom and parseFrom do not refresh it from receiverBytes.
     */
    public String receiverName;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public PrivateMsgHeader(){
        senderBytes = new byte[7];
        receiverBytes = new byte[8];
        // 72 is the layout's length: 7 sender bytes + 1 kind byte + 8 receiver bytes + 14 ints ×
        // 4, that is 16 + 56.
        headerSize = 72;
    }
    /**
     * Uses the caller's buffer and its byte order as they are and advances it by 72 bytes;
     * ExtendedHeader and LargeHeader call this with their own buffer so their fields follow on.
     */
    public void readFrom(ByteBuffer src) {
        src.remaining();
        // Only the sender read is guarded: with fewer than 7 bytes left, get throws
        // BufferUnderflowException without moving the position, the catch logs it and goes on, and
        // the 8-byte receiver read below then throws because even fewer bytes remain.
        try{
            src.get(senderBytes, 0, 7); // 7
        }
        catch(Exception e){
            Log.e(TAG, "BytesToObject: e.toString = " + e.toString() );
        }

        kind = src.get(); // 1
        src.get(receiverBytes, 0, 8); // 8
        timestamp = src.getInt(); // 4
        sequence = src.getInt(); // 4
        code = src.getInt(); // 4
        flags = src.getInt(); // 4
        priority = src.getInt(); // 4
        ttl = src.getInt(); // 4
        status = src.getInt(); // 4
        length = src.getInt(); // 4
        offset = src.getInt(); // 4
        retries = src.getInt(); // 4
        msgId = src.getInt(); // 4
        checksum = src.getInt(); // 4
        version = src.getInt(); // 4
        reserved = src.getInt(); // 4
    }
    /**
     * Wraps the array without copying and reads the same 72-byte layout in little-endian order;
     * the array must hold at least 72 bytes or a get throws BufferUnderflowException.
     */
    public void parseFrom(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Read header directly from buffer (order=LITTLE_ENDIAN)
        byteBuffer.get(senderBytes, 0, 7); // 7
        kind = byteBuffer.get(); // 1
        byteBuffer.get(receiverBytes, 0, 8); // 8
        timestamp = byteBuffer.getInt(); // 4
        sequence = byteBuffer.getInt(); // 4
        code = byteBuffer.getInt(); // 4
        flags = byteBuffer.getInt(); // 4
        priority = byteBuffer.getInt(); // 4
        ttl = byteBuffer.getInt(); // 4
        status = byteBuffer.getInt(); // 4
        length = byteBuffer.getInt(); // 4
        offset = byteBuffer.getInt(); // 4
        retries = byteBuffer.getInt(); // 4
        msgId = byteBuffer.getInt(); // 4
        checksum = byteBuffer.getInt(); // 4
        version = byteBuffer.getInt(); // 4
        reserved = byteBuffer.getInt(); // 4
    }
    /**
     * Builds the layout in a fresh 72-byte little-endian buffer and returns its backing array;
     * only the byte arrays are written, never senderName or receiverName.
     */
    public byte[] toBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(headerSize);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(senderBytes);
        byteBuffer.put(kind);
        byteBuffer.put(receiverBytes);
        byteBuffer.putInt(timestamp);
        byteBuffer.putInt(sequence);
        byteBuffer.putInt(code);
        byteBuffer.putInt(flags);
        byteBuffer.putInt(priority);
        byteBuffer.putInt(ttl);
        byteBuffer.putInt(status);
        byteBuffer.putInt(length);
        byteBuffer.putInt(offset);
        byteBuffer.putInt(retries);
        byteBuffer.putInt(msgId);
        byteBuffer.putInt(checksum);
        byteBuffer.putInt(version);
        byteBuffer.putInt(reserved);

        return byteBuffer.array();
    }
    public int getVersion() {
        return version;
    }
    public int getChecksum() {
        return checksum;
    }
    public int getCode() {
        return code;
    }
    public int getFlags() {
        return flags;
    }
    public int getLength() {
        return length;
    }
    public int getStatus() {
        return status;
    }
    public int getTimestamp() {
        return timestamp;
    }
    public int getSequence() {
        return sequence;
    }
    /**
     * Returns the internal array, not a copy, so writing into it changes what toBytes produces.
     */
    public byte[] getSenderBytes() {
        return senderBytes;
    }
    public int getRetries() {
        return retries;
    }
    public int getMsgId() {
        return msgId;
    }
    public byte[] getReceiverBytes() {
        return receiverBytes;
    }
    public int getOffset() {
        return offset;
    }
    public int getTtl() {
        return ttl;
    }
    public int getPriority() {
        return priority;
    }
    public int getReserved() {
        return reserved;
    }
    public byte getKind() {
        return kind;
    }
    public int getHeaderSize() {
        return headerSize;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setFlags(int flags) {
        this.flags = flags;
    }
    public void setLength(int length) {
        this.length = length;
    }
}
