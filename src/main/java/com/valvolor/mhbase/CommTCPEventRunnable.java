package com.valvolor.mhbase;

/**
 * Sends one business request with a binary body from BManager's pool.
 */
public class CommTCPEventRunnable implements Runnable {

    private final int msgType;
    private final String msgTo;
    private final byte[] comm;

    public CommTCPEventRunnable(int msgType, String msgTo, byte[] comm) {
        this.msgType = msgType;
        this.msgTo = msgTo;
        this.comm = comm;
    }

    @Override
    public void run() {
        BManager.getInstance().sendTcpCommReq(msgType, msgTo, comm);
    }
}
