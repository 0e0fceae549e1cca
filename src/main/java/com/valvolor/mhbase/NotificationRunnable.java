package com.valvolor.mhbase;

/**
 * Forwards one phone notification to the car from BManager's pool.
 */
public class NotificationRunnable implements Runnable {

    private final String tips;
    private final String title;
    private final String senderID;

    public NotificationRunnable(String tips, String title, String senderID) {
        this.tips = tips;
        this.title = title;
        this.senderID = senderID;
    }

    @Override
    public void run() {
        BManager.getInstance().syncSendNotification(tips, title, senderID);
    }
}
