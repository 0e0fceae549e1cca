package com.valvolor.xiaomo;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import app.file.DeviceKeepAlive;
import app.prefs.LoginPrefs;
import app.prefs.ServerPrefs;
import vendor.app.core.model.event.LanguageChangeEvent;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.callback.IScreenEventCallback;
import com.valvolor.mhmsc.IMscCallback;
import com.valvolor.mhmsc.MscManager;
import com.valvolor.mhnavi.NaviManager;
import com.valvolor.mhnotification.NoticeManager;

/**
 * The app's start-up: preferences, the car link, projection, notification forwarding and
 * navigation are started here once per process.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoginPrefs.getInstance().init(this);
        ServerPrefs.getInstance().init(this);

        BManager.getInstance().starUp(this);

        // Projection reports to the car through BManager.
        MscManager.getInstance().starUp(this);
        MscManager.getInstance().setCallback(new IMscCallback() {
            @Override
            public void onaSyncSendReqMirrorStart() {
                BManager.getInstance().aSyncSendReqMirrorStart();
            }

            @Override
            public void onaSyncSendReqMirrorStop() {
                BManager.getInstance().aSyncSendReqMirrorStop();
            }

            @Override
            public void onaSyncSendScreenOrientation(int cmd, byte data) {
                BManager.getInstance().aSyncSendScreenOrientation(cmd, data);
            }

            @Override
            public void onCommitRunnable(Runnable runnable) {
                BManager.getInstance().getPool().execute(runnable);
            }

            @Override
            public void onVideoSend(byte[] data, int dataTotalSize) {
                BManager.getInstance().sendVideoData(data, dataTotalSize);
            }

            @Override
            public void onSetProjectionStatus(int status) {
                BManager.getInstance().setProjectionStatus(status);
            }
        });

        // Rotation and screen on/off (ScreenBroadcast) rebuild or pause the projection.
        BManager.getInstance().setScreenEventCallback(new IScreenEventCallback() {
            @Override
            public void onScreenStatusSwitch(int action) {
                MscManager.getInstance().screenStatusSwitch(action);
            }

            @Override
            public void onScreenRotation(byte direction) {
                BManager b = BManager.getInstance();
                // Same values, in the same places, as MainActivity1's startProjection.
                try {
                    MscManager.getInstance().screenRotation(direction, b.getProjectionStatus(),
                            b.getRecorderWidth(), b.getRecorderHeight(), b.getRecorderBitRate(),
                            b.getRecorderFrameRate(), b.getRecorderKeyFrameInterval());
                } catch (java.io.IOException e) {
                    // the encoder could not be prepared: no display and no video for the new side
                    e.printStackTrace();
                }
            }
        });

        // Notifications, calls and SMS forwarded to the car.
        NoticeManager.getInstance().starUp(this);

        NaviManager.getInstance().starUp(this);
    }

    /**
     * Asks the user to exempt the app from battery optimisation (and opens the vendor's
     * auto-start settings), so the car link keeps running in the background.
     */
    public static void requestIgnoreBatteryOptimization(Activity activity) {
        DeviceKeepAlive.openAutoStartSettings(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String language = newConfig.locale.getLanguage();
        Log.e(TAG, "onConfigurationChanged: language = " + language);
        EventBus.getDefault().post(new LanguageChangeEvent(language));
    }
}
