package com.valvolor.mhbase;

import com.valvolor.mhbase.data.Protocol;

/**
 * Asks the car to start (0x20) or stop (0x21) mirroring.
 */
public class StartStopProjectionRunnable implements Runnable {

    private final int type;

    public StartStopProjectionRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type == Protocol.START_SCREEN_PROJECTION_NOTICE) {
            BManager.getInstance().sendReqMirrorStart();
        } else if (type == Protocol.STOP_SCREEN_PROJECTION_NOTICE) {
            BManager.getInstance().sendReqMirrorStop();
        }
    }
}
