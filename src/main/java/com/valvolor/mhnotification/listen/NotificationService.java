package com.valvolor.mhnotification.listen;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.valvolor.mhnotification.NoticeManager;

/**
 * @Description: 通知监听服务，开关打开的应用通知转发到车机
 */
public class NotificationService extends NotificationListenerService {

    private static final String TAG = "NotificationService";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // 只转发开关打开的应用（关闭的应用不在表中）
        Boolean open = NoticeManager.getInstance().getmNotificationFiltrationList().get(packageName);
        if (open == null || !open) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence content = extras.getCharSequence(Notification.EXTRA_TEXT);
        String appName = NoticeManager.getInstance().getmPackageAppName().get(packageName);
        if (appName == null) {
            appName = packageName;
        }
        Log.e(TAG, "onNotificationPosted: " + appName + " " + title + " " + content);
        NoticeManager.getInstance().aSyncSendNotificationMessage(appName,
                title == null ? "" : title.toString(), content == null ? "" : content.toString());

        if (NoticeManager.getInstance().getiNotificationCallback() != null) {
            Bitmap bitmap = notification.largeIcon;
            NoticeManager.getInstance().getiNotificationCallback()
                    .onApplicationNotification(bitmap, packageName, title, content);
        }
    }
}
