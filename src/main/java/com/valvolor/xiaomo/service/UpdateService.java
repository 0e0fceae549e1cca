package com.valvolor.xiaomo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.mh.mh_sms.tencentcloudapi.common.http.HttpConnection;
import com.valvolor.xiaomo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Downloads the new app version (extras "updataUrl", "versionName") in the foreground with its
 * progress in the notification, then opens the system installer on it.
 */
public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    private static final String CHANNEL_ID = "com.valvolor.xiaomo.update";
    private static final int NOTIFICATION_ID = 0x5550;
    private NotificationManager notificationManager;
    private Thread worker;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "update", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification("0%", 0));
        String url = intent == null ? null : intent.getStringExtra("updataUrl");
        String versionName = intent == null ? null : intent.getStringExtra("versionName");
        if (url == null || worker != null) {
            if (worker == null) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        worker = new Thread(() -> download(url, versionName), "update-download");
        worker.start();
        return START_NOT_STICKY;
    }

    private void download(String url, String versionName) {
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "xiaomo-" + versionName + ".apk");
        try (Response response = new HttpConnection(30 * 1000, 100 * 1000, 100 * 1000).getRequest(url)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                    done += len;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notificationManager.notify(NOTIFICATION_ID, buildNotification(percent + "%", percent));
                    }
                }
            }
            install(apk);
        } catch (Exception e) {
            Log.e(TAG, "download: " + e);
            apk.delete();
            notificationManager.notify(NOTIFICATION_ID + 1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_huixin).setContentTitle("软件更新")
                    .setContentText("下载失败").build());
        } finally {
            stopForeground(true);
            stopSelf();
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, "com.valvolor.xiaomo.fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private Notification buildNotification(String text, int percent) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_huixin)
                .setContentTitle("软件更新")
                .setContentText(text)
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true)
                .build();
    }
}
