package com.valvolor.xiaomo;

import app.common.device.FirmwareInfo;

public class FirmwareRunnable implements Runnable{
    public FirmwareInfo firmware;

    public FirmwareRunnable(FirmwareInfo firmware){
        this.firmware = firmware;
    }

    /**
     * run has no body; the instance only carries the FirmwareInfo it was built with.
     */
    @Override
    public void run() {

    }
}
