package com.valvolor.xiaomo;

import base.car.model.DeviceVersionInfo;

public class FirmwareRunnable implements Runnable{
    public DeviceVersionInfo firmware;

    public FirmwareRunnable(DeviceVersionInfo firmware){
        this.firmware = firmware;
    }

    /**
     * run has no body; the instance only carries the firmware version info it was built with.
     */
    @Override
    public void run() {

    }
}
