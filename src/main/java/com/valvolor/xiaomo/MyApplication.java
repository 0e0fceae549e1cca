package com.valvolor.xiaomo;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import app.prefs.LoginPrefs;
import app.prefs.ServerPrefs;
import vendor.app.core.model.event.LanguageChangeEvent;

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
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String language = newConfig.locale.getLanguage();
        Log.e(TAG, "onConfigurationChanged: language = " + language);
        EventBus.getDefault().post(new LanguageChangeEvent(language));
    }
}
