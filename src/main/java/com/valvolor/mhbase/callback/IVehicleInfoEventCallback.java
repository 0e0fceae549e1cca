/*
 * Receives raw vehicle-info bytes and an int code for a modification result.
 */
package com.valvolor.mhbase.callback;

public interface IVehicleInfoEventCallback {

    /**
     *车况信息通知回调
     *
     */
    void onVehicleInfoCallback(byte[] info);

    /**
     *车况修改回调
     *
     */
    void onVehicleModifyCallback(int code);
}
