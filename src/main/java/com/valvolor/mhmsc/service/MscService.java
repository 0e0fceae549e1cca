/*
 * Keeps the CPU and Wi-Fi active while running as a foreground service with an ongoing
 * notification. onCreate posts the notification and takes a partial wake lock, a high-performance
 * Wi-Fi lock and a multicast lock. onDestroy releases them and reports projection status 0 through
 * the MscManager callback. The service cannot be bound, since onBind returns null.
 */
package com.valvolor.mhmsc.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valvolor.mhmsc.MscManager;

/**
 * 前台服务，持有唤醒锁与 Wi-Fi 锁
 */
public class MscService extends Service {
    private static final String serviceTag = "MscService";
    private PowerManager.WakeLock wakeLock = null;
    private WifiManager.WifiLock wifiLock = null;
    private WifiManager.MulticastLock multicastLock = null;
    /**
     * The null checks keep each lock from being created and acquired twice if this runs again.
     */
    private void acquireLocks() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }

        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifiLock == null) {
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "wifiLock");
            wifiLock.acquire();
        }

        if (multicastLock == null) {
            multicastLock = wm.createMulticastLock("localWifi");
            // Reference counted, so the single acquire here is undone by the single release in
            // releaseLocks.
            multicastLock.setReferenceCounted(true);
            multicastLock.acquire();
        }
    }

    private void releaseLocks() {
        // isHeld guards each release, because releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The channel id must match the channel created below on Android O and later.
        Notification notification = new NotificationCompat.Builder(this, "com.mh.msc")
                .setContentTitle("Msc")
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(false)
                .setContentTitle("Msc")
                .setContentText("For multiple cooperating screen")
                .setOngoing(true)
                .build();
        acquireLocks();
        // The channel is created before the notification is posted, because from O on a
        // notification on a missing channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel  = new NotificationChannel("com.mh.msc", "Msc", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
            NotificationManagerCompat.from(this).notify(100, notification);
            // From Q a foreground service type can be given, and media projection is the one
            // declared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(100, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(100, notification);
            }
        } else {
            // Below O no channel exists and startForeground is not called; only the notification
            // is posted.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(100, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseLocks();
        // Tells the callback that projection has stopped whenever the service is destroyed.
        if (MscManager.getInstance().getCallback() != null){
            MscManager.getInstance().getCallback().onSetProjectionStatus(0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
