package com.valvolor.mhbase;

/**
 * Sends the time sync request; the car's answer arrives through onTimingResponce.
 */
public class TimerStampRunnable implements Runnable {

    @Override
    public void run() {
        BManager.getInstance().syncSendReqTimerStamp();
    }
}
