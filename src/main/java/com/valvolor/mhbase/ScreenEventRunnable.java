package com.valvolor.mhbase;

/**
 * Sends a screen message: 0x30 orientation or 0x31 screen on/off, with its value.
 */
public class ScreenEventRunnable implements Runnable {

    private final int width;
    private final int height;

    public ScreenEventRunnable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendScreenOrientation(width, height);
    }
}
