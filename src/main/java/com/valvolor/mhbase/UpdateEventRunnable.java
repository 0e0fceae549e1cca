package com.valvolor.mhbase;

/**
 * Start/stop pairs of the car's picture updates: 0/1 image, 2/3 customer, 4/5 device type.
 */
public class UpdateEventRunnable implements Runnable {

    private final int type;
    private final String filePath;

    public UpdateEventRunnable(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        BManager manager = BManager.getInstance();
        switch (type) {
            case 0:
                manager.syncSendReqUpdateImageStart(filePath);
                break;
            case 1:
                manager.syncSendReqUpdateImageStop();
                break;
            case 2:
                manager.syncsendReqUpdateCutomerStart(filePath);
                break;
            case 3:
                manager.syncsendReqUpdateCutomerStop();
                break;
            case 4:
                manager.syncsendReqUpdateDeviceTypeStart(filePath);
                break;
            case 5:
                manager.syncsendReqUpdateDeviceTypeStop();
                break;
            default:
                break;
        }
    }
}
