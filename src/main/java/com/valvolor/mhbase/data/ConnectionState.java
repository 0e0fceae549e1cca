package com.valvolor.mhbase.data;

/**
 * Process-wide state of the car link, the projection, the screen and the recorder. BManager,
 * DiscoverSocket and SharedPreference write it; the screens read it through BManager.
 */
public class ConnectionState {

    // 连接状态 Protocol.DEV_NOT_CONNECT / DEV_IS_CONNECT, 0 before the first start
    public static volatile int connectStatus = 0;
    public static int wifiApStatus = Protocol.WIFI_AP_STATE_FAILED;
    public static int bluetoothStatus = -1;
    public static int projectionStatus = Protocol.PROJECTION_STATUS_CLOSE;
    public static int screenStatus = Protocol.SCREEN_OPEN;
    public static byte screenLandSpace = Protocol.PORTRAIT;

    // 设备信息
    public static int systemApiVersion;
    public static String phoneModel;
    public static String deviceBrand;
    public static String cpuArch;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenDensityDpi;

    // 录屏参数
    public static int recorderWidth;
    public static int recorderHeight;
    public static int recorderBitRate;
    public static int recorderFrameRate;
    public static int recorderKeyFrameInterval;
    public static String recorderVideoFormat;
    public static String recorderAudioFormat;

    // 视频帧序号, one per frame sent in fragments
    public static byte frameId = 0;

    // 自定义图片路径 (CustomActivity)
    public static String imagePath = "";
}
