package com.valvolor.mhbase;

/**
 * Sends one block of picture data from BManager's pool.
 */
public class VehicleInfoPhotoDataRunnable implements Runnable {

    private final byte[] data;
    private final int length;

    public VehicleInfoPhotoDataRunnable(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendPhotoData(data, length);
    }
}
