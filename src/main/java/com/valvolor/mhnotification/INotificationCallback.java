/*
 * Callback for three kinds of incoming events: a text message, a phone call state change, and
 * another app's notification with its icon bitmap, title and text.
 */
package com.valvolor.mhnotification;

import android.graphics.Bitmap;

/**
 * @Description: 通知回调接口
 */
public interface INotificationCallback {
    void onSmsStateChanged(String phoneNumber, String content, String timeStamp);  // 短信
    void onCallStateChanged(int state, String phoneNumber, String callerName);  // 来电
    void onApplicationNotification(Bitmap bitmap, String packageName, CharSequence title, CharSequence content); // 应用通知
}
