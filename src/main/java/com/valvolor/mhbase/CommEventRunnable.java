package com.valvolor.mhbase;

/**
 * Sends one business request (type, target, text) from BManager's pool.
 */
public class CommEventRunnable implements Runnable {

    private final int msgType;
    private final String msgTo;
    private final String comm;

    public CommEventRunnable(int msgType, String msgTo, String comm) {
        this.msgType = msgType;
        this.msgTo = msgTo;
        this.comm = comm;
    }

    @Override
    public void run() {
        BManager.getInstance().sendCommReq(msgType, msgTo, comm);
    }
}
