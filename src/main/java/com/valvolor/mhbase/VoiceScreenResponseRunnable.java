package com.valvolor.mhbase;

/**
 * Answers a voice request of the car: request type and outcome.
 */
public class VoiceScreenResponseRunnable implements Runnable {

    private final int msgType;
    private final int reqType;

    public VoiceScreenResponseRunnable(int msgType, int reqType) {
        this.msgType = msgType;
        this.reqType = reqType;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendScreenResponse(msgType, reqType);
    }
}
