/*
 * Asks the user for permission to draw over other apps and reports the outcome to callers.
 * checkOverlayPermission answers at once when permission is already granted. Otherwise it queues
 * the callback, and only the first waiting caller starts this blank activity, which opens the
 * system overlay settings screen. When that screen returns, the activity tells every queued
 * callback the result through resultCallback and then finishes.
 */
package com.valvolor.xiaomo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import lib.util.common.OverlayPermissionCallback;
import lib.util.common.OverlayPermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 空界面
 */

public class FloatActivity extends Activity {
    /**
     * Fans the settings result out to every queued callback; a new one is built for each batch of
     * waiting callers.
     */
    private static OverlayPermissionCallback resultCallback;
    private static List<OverlayPermissionCallback> pendingCallbacks;
    /**
     * A non-null pendingCallbacks means a settings request is already open, so later callers only
     * join the queue; three calls before the user returns open one screen and notify three
     * callbacks.
     */
    public static synchronized void checkOverlayPermission(Context context, OverlayPermissionCallback callback) {
        if (OverlayPermissionChecker.isPermissionGranted(context)){
            callback.onSuccess();
        }else {
            if (pendingCallbacks == null) {
                pendingCallbacks = new ArrayList<>();
                resultCallback = new OverlayPermissionCallback() {
                    @Override
                    public void onSuccess() {
                        for (OverlayPermissionCallback pendingCallback : pendingCallbacks) {
                            pendingCallback.onSuccess();
                        }
                        // A later request while not granted opens the settings screen again.
                        pendingCallbacks = null;
                    }


                    @Override
                    public void onFail() {
                        for (OverlayPermissionCallback pendingCallback : pendingCallbacks) {
                            pendingCallback.onFail();
                        }
                        // A later request while not granted opens the settings screen again.
                        pendingCallbacks = null;
                    }
                };
                Intent intent = new Intent(context, FloatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            pendingCallbacks.add(callback);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // The same request code is checked in onActivityResult to recognise this result.
        startActivityForResult(intent, 756232212);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 756232212) {
            if (OverlayPermissionChecker.checkPermissionResult(this)) {
                resultCallback.onSuccess();
            } else {
                resultCallback.onFail();
            }
        }
        // The activity finishes after any result, since its only job is to host the settings
        // request.
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay settings action exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission();
        }
    }
}
