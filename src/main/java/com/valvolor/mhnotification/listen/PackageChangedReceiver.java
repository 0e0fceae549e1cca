package com.valvolor.mhnotification.listen;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.valvolor.mhnotification.viewmodel.ViewModelAppInfos;

/**
 * @Description: 应用安装、卸载、变更时重新加载应用列表
 */
public class PackageChangedReceiver extends BroadcastReceiver {

    private final Context context;

    public PackageChangedReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        Log.e("PackageChangedReceiver", "onReceive: " + intent.getAction() + " " + intent.getData());
        ViewModelProvider.AndroidViewModelFactory.getInstance((Application) context.getApplicationContext())
                .create(ViewModelAppInfos.class).loadAppInfos();
    }
}
