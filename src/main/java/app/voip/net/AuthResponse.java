/*
 * Holds a parsed authentication reply: a PrivateMsgHeader and a PairRecord, followed by
 * fixed-width fields in wire order. parse() reads all of them from one little-endian buffer in
 * declaration order. The getters and setters expose the fields directly, without copying.
 */
package app.voip.net;

import app.ui.ids.PairRecord;
import app.ui.ids.PrivateMsgHeader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * VoIP认证响应消息
 */
public class AuthResponse {

    public PrivateMsgHeader header;
    public PairRecord body;

    public int totalSize;
    public byte[] sessionKey;
    public int seqNo;
    public int resultCode;
    public int timestamp;
    public byte[] authCode;
    public byte[] tail;

    public AuthResponse() {
        header = new PrivateMsgHeader();
        body = new PairRecord();
        sessionKey = new byte[32];
        authCode = new byte[16];
        tail = new byte[8];
        // The fixed tail is 32 + 4 + 4 + 4 + 16 + 8 = 68 bytes, which is added to whatever sizes
        // the header and record report.
        totalSize = header.headerSize + body.recordSize + 32 + 4 + 4 + 4 + 16 + 8;
    }

    /**
     * 从字节数组解析响应数据
     */
    public void parse(byte[] data) {
        // Wraps the caller's array without copying. Data shorter than the layout makes a get throw
        // BufferUnderflowException, and any extra bytes are ignored.
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // The header and record consume their own bytes from the shared buffer, so each read below
        // continues where they stopped.
        header.readFrom(bb);
        body.readFrom(bb);
        // bb.get(array) fills the whole array, so the lengths of sessionKey, authCode and tail
        // decide how many bytes are read.
        bb.get(sessionKey);
        seqNo = bb.getInt();
        resultCode = bb.getInt();
        timestamp = bb.getInt();
        bb.get(authCode);
        bb.get(tail);
    }

    public byte[] getAuthCode() {
        return authCode;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public byte[] getTail() {
        return tail;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setAuthCode(byte[] authCode) {
        this.authCode = authCode;
    }

    public void setTotalSize(int size) {
        this.totalSize = size;
    }

    public void setTail(byte[] tail) {
        this.tail = tail;
    }

    /**
     * Replacing the array changes how many bytes the next parse() reads for this field; the same
     * applies to setAuthCode and setTail.
     */
    public void setSessionKey(byte[] key) {
        this.sessionKey = key;
    }

    public void setTimestamp(int ts) {
        this.timestamp = ts;
    }

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    public void setSeqNo(int seq) {
        this.seqNo = seq;
    }

}
