package com.valvolor.xiaomo;

import android.app.Application;

/**
 * The application object; instance is the process-wide context for code without one.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
