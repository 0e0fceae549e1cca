/*
 * Logs each received intent's action and forwards the intent to the listener registered on
 * WifiApController; with no listener set, the intent is dropped.
 */
package com.valvolor.mhbase.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.WifiApController;

public class WiFiDirectBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("Receiver", "WiFiDirectBroadcastReceiver....." + intent.getAction());
        if (WifiApController.getIntentListener() != null)
            WifiApController.getIntentListener().onIntent(intent);
    }
}
