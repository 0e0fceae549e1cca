package com.valvolor.mhbase;

import com.valvolor.mhbase.callback.INetWorkSendCallback;
import com.valvolor.mhbase.data.TokenBlock;

/**
 * Announces a picture transfer (size) and reports whether the request went out.
 */
public class VehiclePhotoRunnable implements Runnable {

    private final TokenBlock token;
    private final INetWorkSendCallback callback;

    public VehiclePhotoRunnable(TokenBlock token, INetWorkSendCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        int ret = BManager.getInstance().syncSendReqPhoto(token);
        if (callback != null) {
            if (ret == 0) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
    }
}
