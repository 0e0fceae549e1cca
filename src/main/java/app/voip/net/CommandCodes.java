/*
 * Integer command and status codes. CMD_CONNECT and CMD_DISCONNECT have the same values as
 * UdpMessagePipe's CMD_CONNECT_766 and CMD_DISCONNECT_767.
 */
package app.voip.net;

/**
 * 网络相关常量定义
 */
public class CommandCodes {

    public static final int CMD_PING = 7;

    public static final int CMD_CONNECT = 766;

    public static final int CMD_DISCONNECT = 767;

    public static final int CMD_ADD = 201;

    public static final int CMD_REMOVE = 202;

    public static final int CMD_UPDATE = 203;

    public static final int CMD_QUERY = 204;

    public static final int CMD_QUERY_MEMBERS = 205;

    public static final int STATUS_OK = 0;

    public static final int STATUS_BUSY = 1;

    /**
     * Equal to Integer.MAX_VALUE.
     */
    public static final int VALUE_MAX = 2147483647;

}
