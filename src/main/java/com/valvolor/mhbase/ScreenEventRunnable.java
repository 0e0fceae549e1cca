package com.valvolor.mhbase;

/**
 * Sends a screen message: 0x30 orientation or 0x31 screen on/off, with its value.
 */
public class ScreenEventRunnable implements Runnable {

    private final int cmd;
    private final int value;

    public ScreenEventRunnable(int cmd, int value) {
        this.cmd = cmd;
        this.value = value;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendScreenOrientation(cmd, value);
    }
}
