package com.valvolor.mhbase;

import com.valvolor.mhbase.data.KeyBundle;

/**
 * Sends changed car information; the result arrives through onVehicleModifyCallback.
 */
public class VehicleInfoModEventRunnable implements Runnable {

    private final KeyBundle bundle;

    public VehicleInfoModEventRunnable(KeyBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendReqVehicleInfoMod(bundle);
    }
}
