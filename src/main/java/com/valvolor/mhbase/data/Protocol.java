package com.valvolor.mhbase.data;

/**
 * Some values are shared: 0x0031 is both SWITCH_SCREEN_NOTICE and NAV_DATA_TYPE, and 0x0011 is
 * both HEARTBEAT_NOTICE and REQUEST_RESPONSE_DATA_TYPE. The value alone does not tell which is
 * meant, so read it in context.
 */
public class Protocol {

    public static final byte Header_0 = 86;
    public static final byte Header_1 = 120;

    //超时
    public static final int TIMEOUT = 12000;
    //最大传输单元
    public static final int MTU = 1300;

    //上线通知
    public static final int ONLINE_NOTICE = 0x0010;
    //心跳
    public static final int HEARTBEAT_NOTICE = 0x0011;
    //定时
    public static final int TIMING_NOTICE = 0x0040;

    // 图传和切换应答	0x0031
    public static final int SWITCH_SCREEN_NOTICE = 0x0031;

    //开启投屏通知
    public static final int START_SCREEN_PROJECTION_NOTICE = 0x0020;
    //关闭投屏通知
    public static final int STOP_SCREEN_PROJECTION_NOTICE = 0x0021;

    //开启导航
    public static final int START_NAVIGATION_NOTICE = 0x0052;
    //停止导航
    public static final int STOP_NAVIGATION_NOTICE = 0x0053;


    // 数据消息  投屏时  0x00FF、投屏数据包返回数据 音频头部 视频头部
    public static final int DATA_MESSAGE = 0x00FF;
    //视频投屏数据类型
    public static final int VIDEO_DATA_TYPE = 0x21;
    //音频投屏数据类型
    public static final int AUDIO_DATA_TYPE = 0x22;

    // 获取全局状态 显示屏开关状态
    public static final int SCREEN_CLOSE = 0;
    public static final int SCREEN_OPEN = 1;
    /**
     * Screen states run 0 to 2 and are sent through onScreenStatusSwitch.
     */
    public static final int SCREEN_UNLOCK = 2;


    // 获取全局状态 开关状态
    public static final int NOT_OPEN = 0;

    // 获取全局状态 横竖屏信息
    public static final int PORTRAIT = 1;
    /**
     * Reuses 1 and 2, as SCREEN_OPEN and SCREEN_UNLOCK do. ScreenBroadcast keeps them apart by
     * sending these through onScreenRotation instead.
     */
    public static final int LANDSCAPE = 2;

    // 横竖屏切换通知
    public static final int HORIZONTAL_AND_VERTICAL_SWITCH_NOTICE = 0x0030;

    // 获取全局状态 连接状态
    public static final int DEV_NOT_CONNECT = 1;
    /**
     * Connection states start at 1, so 0 is not a defined connection value.
     */
    public static final int DEV_IS_CONNECT = 2;

    //wifi热点状态
    public static final int WIFI_AP_STATE_DISABLING = 10;

    /**
     * Hotspot states are the consecutive values 10 to 14.
     */
    public static final int WIFI_AP_STATE_DISABLED = 11;

    public static final int WIFI_AP_STATE_ENABLING = 12;

    public static final int WIFI_AP_STATE_ENABLED = 13;

    public static final int WIFI_AP_STATE_FAILED = 14;

    public static final int DISCOVER_LISTEN_PORT = 7777; //本机发现服务端口

    // 开始更换后视画面
    public static final int START_REPLACE_IMAGE_NOTICE = 0x0060;

    // 停止更换后视画面
    public static final int STOP_REPLACE_IMAGE_NOTICE = 0x0061;

    //开启导航投屏
    public static final int START_NAV_SCREEN_PROJECTION_NOTICE = 0x0050;

    //关闭导航投屏
    public static final int STOP_NAV_SCREEN_PROJECTION_NOTICE = 0x0051;

    //导航数据类型
    public static final int NAV_DATA_TYPE = 0x0031;

    //导航投屏数据类型
    public static final int NAV_SCREEN_PROJECTION_DATA_TYPE = 0x0032;

    //请求应答数据类型
    public static final int REQUEST_RESPONSE_DATA_TYPE = 0x0011;

    //消息通知数据类型
    public static final int MESSAGE_NOTIFICATION_DATA_TYPE = 0x0041;

    // 副屏投屏状态
    public static final int PROJECTION_STATUS_CLOSE = 0;
    /**
     * Projection states run 0 to 2, with 0 meaning closed.
     */
    public static final int PROJECTION_STATUS_MIRROR = 1;
    public static final int PROJECTION_STATUS_NAV_DATA = 2;


    /*
     * Messages whose codes lived only in the native library, chosen here once for the Java link
     * and the stand-in car. Header as above: 0x56 0x78, device id (bytes 2-5), type (byte 6),
     * 0x11 (byte 7), a little-endian int parameter (bytes 8-11), then the payload. The car
     * answers with the same type.
     */
    // 业务请求: parameter = request type (0xF0 ...), payload FixedBlock (head = target, body =
    // text). The answer carries the reply type (request type + 1) and a FixedBlock.
    public static final int COMM_REQUEST = 0x0070;
    // 业务请求 (二进制): as COMM_REQUEST with a binary body
    public static final int TCP_COMM_REQUEST = 0x0072;
    // 车辆信息: answer payload KeyBundle
    public static final int VEHICLE_INFO_REQUEST = 0x0080;
    // 修改车辆信息: payload KeyBundle; answer parameter = state (0 accepted)
    public static final int VEHICLE_INFO_MOD_REQUEST = 0x0081;
    // 固件升级请求: payload TokenBlock (size, version); answer parameter = state (0 go ahead)
    public static final int FIRMWARE_UPDATE_REQUEST = 0x0090;
    // 固件数据: parameter = chunk number, payload <= MTU; answer parameter = chunk number,
    // payload byte 0 = state (0 taken)
    public static final int FIRMWARE_DATA = 0x0091;
    // 图片传输请求 and 图片数据: as the firmware pair
    public static final int PHOTO_REQUEST = 0x0092;
    public static final int PHOTO_DATA = 0x0093;
    // 传输完成 (car to phone): parameter = 0 firmware, 1 picture
    public static final int TRANSFER_COMPLETE = 0x0094;
    // 更换客户图片/设备类型图片 开始/停止: payload as START_REPLACE_IMAGE_NOTICE (path, 128 bytes)
    public static final int START_REPLACE_CUSTOMER_NOTICE = 0x0062;
    public static final int STOP_REPLACE_CUSTOMER_NOTICE = 0x0063;
    public static final int START_REPLACE_DEVICE_TYPE_NOTICE = 0x0064;
    public static final int STOP_REPLACE_DEVICE_TYPE_NOTICE = 0x0065;
    // 语音切屏请求 (car to phone): parameter = 0 start mirroring, 1 stop mirroring, 2 navigate
    // (payload text, e.g. "home"), 3 exit navigation
    public static final int VOICE_SCREEN_REQUEST = 0x00A1;
    // 语音切屏响应: payload two little-endian ints, request type and outcome
    public static final int VOICE_SCREEN_RESPONSE = 0x00A0;
    // 传输模式: parameter = mode given to setTransMode
    public static final int TRANS_MODE_NOTICE = 0x0012;
}
