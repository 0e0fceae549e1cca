/*
 * Message identifiers that UdpMsgSender writes into each request header's msgId field, together
 * with the IDs of the replies to them. Requests in the 0x0408xxxx range pair with an
 * acknowledgement that is 0x01000000 higher, so the low three bytes identify the operation.
 */
package app.voip.net;

public class MessageIds {

    /** 常量: 0 (0x00000000) */
    public static final int ID_NONE = 0;

    /** 常量: 65537 (0x00010001) */
    public static final int ID_RECORD_A = 65537;

    /** 常量: 524287 (0x0007FFFF) */
    public static final int ID_LIMIT = 524287;

    /** 常量: -1 (0xFFFFFFFF) */
    public static final int ID_NONE_NEG = -1;

    // ────────────────────────────────────────
    // UDP 消息 ID 常量
    // ────────────────────────────────────────

    public static final int ID_SESSION_INFO = 101187651; // 0x06080043

    /**
     * Unlike its neighbours, this value carries no hex comment and is not written as a msgId
     * anywhere in these files.
     */
    public static final int ID_PORT_CODE = 25026;

    public static final int ID_AUTH_INIT = 67633154; // 0x04080002

    /**
     * Example of the pairing: 67633154 (0x04080002) + 16777216 (0x01000000) = 84410370
     * (0x05080002).
     */
    public static final int ID_AUTH_INIT_ACK = 84410370; // 0x05080002

    public static final int ID_FINI_AUTH = 101187588; // 0x06080004

    /**
     * Not part of the 0x04/0x05 pairing: the teardown request and its acknowledgement differ only
     * in the low byte.
     */
    public static final int ID_FINI_AUTH_ACK = 101187635; // 0x06080033

    public static final int ID_SERVER_VERSION = 38469760; // 0x024B0080

    public static final int ID_KEEP_ALIVE = 67633155; // 0x04080003（保活）

    public static final int ID_KEEP_ALIVE_ACK = 84410371; // 0x05080003

    public static final int ID_QUERY_GROUP_LIST = 67633172; // 0x04080014（查询组列表）

    public static final int ID_QUERY_GROUP_LIST_ACK = 84410388; // 0x05080014

    public static final int ID_QUERY_MEMBER_LIST = 67633176; // 0x04080018（查询组成员列表）

    public static final int ID_QUERY_MEMBER_LIST_ACK = 84410392; // 0x05080018

    public static final int ID_QUERY_GROUP_STATUS = 67633202; // 0x04080032（查询组状态）

    public static final int ID_QUERY_GROUP_STATUS_ACK = 84410418; // 0x05080032

    public static final int ID_START_TALK = 67633232; // 0x04080050（开始说话）

    public static final int ID_START_TALK_ACK = 84410448; // 0x05080050

    public static final int ID_STOP_TALK = 67633233; // 0x04080051（停止说话）

    public static final int ID_STOP_TALK_ACK = 84410449; // 0x05080051

}
