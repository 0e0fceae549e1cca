package com.valvolor.mhbase;

/**
 * Asks the car for its information; the answer arrives through onVehicleInfoCallback.
 */
public class VehicleInfoEventRunnable implements Runnable {

    @Override
    public void run() {
        BManager.getInstance().syncSendReqVehicleInfo();
    }
}
