package com.valvolor.xiaomo.update;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.mh.mh_sms.tencentcloudapi.common.http.HttpConnection;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.constants.ServerUrls;
import lib.upgrade.core.firmware.event.DownloadFailEvent;
import lib.upgrade.core.firmware.event.SendUpgradeFirmwareEvent;
import okhttp3.Response;

/**
 * Downloads the car firmware ITEPKG03.PKG for customer/deviceType from the upgrade server into
 * the app's Download folder, then posts SendUpgradeFirmwareEvent (or DownloadFailEvent).
 */
public class DownloanDeviceFile implements Runnable {
    private static final String TAG = "DownloanDeviceFile";
    public static final String FILE_NAME = "ITEPKG03.PKG";
    private final Context context;
    private final String deviceCustomer;
    private final String deviceType;
    private final String webSvnVersion;

    public DownloanDeviceFile(Context context, String deviceCustomer, String deviceType, String webSvnVersion) {
        this.context = context.getApplicationContext();
        this.deviceCustomer = deviceCustomer;
        this.deviceType = deviceType;
        this.webSvnVersion = webSvnVersion;
    }

    @Override
    public void run() {
        File target = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        File part = new File(target.getPath() + ".part");
        try {
            String base = ServerUrls.UPGRADE_URL;
            if (deviceCustomer.equalsIgnoreCase("NWOW")) {
                base = ServerUrls.UPGRADE_URL_NWOW;
            }
            String url = ServerUrls.upgradeServer(base) + deviceCustomer + "/" + deviceType + "/" + FILE_NAME;
            Log.e(TAG, "download svn " + webSvnVersion + " from " + url);
            try (Response response = new HttpConnection(30 * 1000, 100 * 1000, 100 * 1000).getRequest(url)) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            // Only a complete download replaces the old package.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part);
            }
            EventBus.getDefault().post(new SendUpgradeFirmwareEvent(target.getPath()));
        } catch (Exception e) {
            Log.e(TAG, "run: " + e);
            part.delete();
            EventBus.getDefault().post(new DownloadFailEvent(e.getClass().getSimpleName()));
        }
    }
}
