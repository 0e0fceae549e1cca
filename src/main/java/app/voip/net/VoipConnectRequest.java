/*
 * Builds a fixed-size connect request: header bytes, a 32-byte payload and an 8-byte extra block,
 * serialized in that order. totalLength is computed once in the constructor from the header size.
 * UdpMsgSender.sendAuthInit also writes that total into the header's checksum field.
 */
package app.voip.net;

import app.ui.ids.PrivateMsgHeader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * VoIP连接请求消息
 * 结构: PrivateMsgHeader + 32字节信息段 + 8字节内容段
 */
public class VoipConnectRequest {

    public PrivateMsgHeader header;
    private static final String MSG_NAME = "ST_ComReqSrvVoipConnect";

    public byte[] payload;
    private byte[] extra;

    public int totalLength;

    public VoipConnectRequest() {
        header = new PrivateMsgHeader();
        payload = new byte[32];
        extra = new byte[8];
        totalLength = header.headerSize + 32 + 8;
    }

    public byte[] toBytes() {
        // The buffer is exactly totalLength bytes: header bytes longer than headerSize, or an
        // extra array longer than 8, cause a BufferOverflowException, and shorter content leaves
        // trailing zeros.
        ByteBuffer bb = ByteBuffer.allocate(totalLength);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(header.toBytes());
        bb.put(payload);
        bb.put(extra);
        return bb.array();
    }

    public byte[] getExtra() {
        return extra;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setPayloadText(String text) {
        // Zero-fills first so that shorter text leaves no old bytes behind. Text of exactly 32
        // bytes leaves no zero terminator, and longer text makes arraycopy throw. Bytes use the
        // platform default charset.
        Arrays.fill(payload, (byte) 0);
        System.arraycopy(text.getBytes(), 0, payload, 0, text.getBytes().length);
    }

}
