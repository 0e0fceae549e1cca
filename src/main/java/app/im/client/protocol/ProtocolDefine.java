package app.im.client.protocol;

/**
 * 协议常量
 */
public class ProtocolDefine {
    /** packet header length in bytes, counted in the length field */
    public static final int HEADER_LENGTH = 20;
    public static final short VERSION = 1;

    /**
     * Role of one file-transfer connection; the numbers are MessageProto.ClientFileRole's.
     */
    public enum TransferType {
        CLIENT_REALTIME_SENDER(1),
        CLIENT_REALTIME_RECVER(2),
        CLIENT_OFFLINE_UPLOAD(3),
        CLIENT_OFFLINE_DOWNLOAD(4),
        CLIENT_GROUP_UPLOAD(5),
        CLIENT_GROUP_DOWNLOAD(6);

        private final int value;

        TransferType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public boolean isUpload() {
            return this == CLIENT_OFFLINE_UPLOAD || this == CLIENT_GROUP_UPLOAD || this == CLIENT_REALTIME_SENDER;
        }
    }
}
