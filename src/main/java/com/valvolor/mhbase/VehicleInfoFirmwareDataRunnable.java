package com.valvolor.mhbase;

/**
 * Sends one block of firmware data from BManager's pool.
 */
public class VehicleInfoFirmwareDataRunnable implements Runnable {

    private final byte[] data;
    private final int length;

    public VehicleInfoFirmwareDataRunnable(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendFirmwareData(data, length);
    }
}
