/*
 * Builds the list of apps that can be switched on for forwarding, meant to run on a worker thread.
 * run first loads every stored switch row from the database into NoticeManager's filter map. It
 * then asks PackageManager for launcher activities and keeps only packages ending in ".contacts"
 * or in a fixed allow-list. For each one it creates an AppInfo with label, icon, install times and
 * the switch state from that map. It also records package name to label in NoticeManager's name
 * map, and passes the finished list to the callback given at construction.
 */
package com.valvolor.mhnotification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valvolor.mhnotification.sql.ListenerDatabase;
import com.valvolor.mhnotification.sql.ListenerEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 初始化列表数据工作线程
 */
public class InitRunnable implements Runnable{

    private Context context;
    public IListenerListChanged mCallback;
    public List<AppInfo> allAppInfo;
    public List<ListenerEntity> allListenerList;
    /**
     * Matched by exact package name; contacts apps are admitted separately by their suffix.
     */
    private List allowedPackages = Arrays.asList("com.android.mms", "com.tencent.mm", "com.alibaba.android.rimet");

    public List<AppInfo> getAllAppInfo() {

        // A new list is built on every call, so the result never shares entries with an earlier
        // one.
        List<AppInfo> data = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one ResolveInfo per launcher activity, so a package with two launcher activities
        // produces two AppInfo entries.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName; // 应用包名
            //只取出 短信、通讯录、微信、钉钉 的应用
            if (!packageName.endsWith(".contacts") && !allowedPackages.contains(packageName)) continue;
            Drawable icon = resolveInfo.loadIcon(packageManager);  // 应用图标
            String appName = resolveInfo.loadLabel(packageManager).toString(); //应用名称
            Log.e("AppInfo", "appName::" + appName + "   packageName:::" + packageName);
            AppInfo appInfo = new AppInfo(icon, appName, packageName);
            // Filled as a side effect here; a later entry for the same package overwrites the
            // earlier label.
            NoticeManager.getInstance().getmPackageAppName().put(packageName, appName);

            // If the lookup fails, both times stay 0 and the app is still added to the list.
            try {
                PackageInfo packageInfo  = packageManager.getPackageInfo(packageName, 0);
                appInfo.setmFistInstallTime(packageInfo.firstInstallTime);  //应用首次安装时间
                appInfo.setmLastUpdateTime(packageInfo.lastUpdateTime); //应用最后一次更新时间
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A package with no entry keeps the default false; a package with an entry copies the
            // stored Boolean.
            if (NoticeManager.getInstance().getmNotificationFiltrationList().get(packageName) != null)
                appInfo.setOpenSwitch(NoticeManager.getInstance().getmNotificationFiltrationList().get(packageName));
            data.add(appInfo);
        }
        return data;
    }

    public InitRunnable(Context context, IListenerListChanged callback) {
        this.context = context;
        this.mCallback = callback;
    }


    @Override
    public void run() {
        // Must come before getAllAppInfo, which reads the filter map this loop fills. Stored
        // entries overwrite existing keys; none are removed.
        allListenerList = ListenerDatabase.getInstance(context).getListenerDao().getAllListenerList();
        for (ListenerEntity l : allListenerList) {
            NoticeManager.getInstance().getmNotificationFiltrationList().put(l.getAppId(), l.isMswitch());
        }
        allAppInfo = getAllAppInfo();

        // The callback runs on whatever thread ran this runnable, not necessarily the main thread,
        // and is skipped when it is null.
        if (mCallback != null)
            mCallback.onListenerListChanged(allAppInfo);
    }
}
