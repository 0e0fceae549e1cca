/*
 * Receives an int code when an upgrade starts and another when it finishes.
 */
package com.valvolor.mhbase.callback;

public interface IVehicleFirmwareCallback {
    /**
     * 开始升级应答
     */
    void onFirmwareUpResponse(int code);
    /**
     * 升级结果
     */
    void onFirmwareUpFinish(int code);
}
