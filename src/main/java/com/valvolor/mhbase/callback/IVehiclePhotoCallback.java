/*
 * Single method receiving an int code answering a photo request.
 */
package com.valvolor.mhbase.callback;

public interface IVehiclePhotoCallback {
    /**
     * 拍照响应
     */
    void onFirmwarePhotoResponse(int code);

}
