package com.valvolor.mhbase.callback;

/**
 * Hotspot switched on or off. No state value is passed.
 */
public interface IWifiApEventCallback {

    /**
     * wifi 热点打开
     */
    void wifiApEnable();

    /**
     * wifi 热点关闭
     */
    void wifiApClose();
}
