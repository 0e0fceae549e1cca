/*
 * Holds one app's row data for the notification switch list: icon, label and package name from the
 * constructor, plus install and update times and an on/off flag that are set afterwards. It is a
 * plain mutable bean with matching getters and setters. InitRunnable fills it, ApplicationAdapter
 * reads it and flips the flag when the row's switch is tapped. The long fields start at 0 and the
 * flag starts at false until a setter is called.
 */
package com.valvolor.mhnotification;

import android.graphics.drawable.Drawable;

/**
 * @Description: app应用信息实体类
 */
public class AppInfo {

    private Drawable mIcon; // 应用图标
    private String mAppName; //应用名称
    private String mPackageName; //应用包名
    /**
     * Stays 0 if InitRunnable cannot look up the package, because that lookup's failure is only
     * printed.
     */
    private long mFistInstallTime; //应用首次安装时间
    private long mLastUpdateTime; //应用最后一次更新时间
    private long mLastNotificationTime; //app最后一次通知消息时间
    /**
     * Mirrors the stored per-package switch: InitRunnable copies it from NoticeManager's filter
     * map, and the adapter flips it together with the row's switch and the database.
     */
    private boolean isOpenSwitch; //开关状态

    public AppInfo(Drawable mIcon, String mAppName, String mPackageName) {
        this.mIcon = mIcon;
        this.mAppName = mAppName;
        this.mPackageName = mPackageName;
    }

    public String getmAppName() {
        return mAppName;
    }

    public long getmFistInstallTime() {
        return mFistInstallTime;
    }

    public Drawable getmIcon() {
        return mIcon;
    }

    public long getmLastNotificationTime() {
        return mLastNotificationTime;
    }

    public long getmLastUpdateTime() {
        return mLastUpdateTime;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public boolean isOpenSwitch() {
        return isOpenSwitch;
    }

    public void setOpenSwitch(boolean openSwitch) {
        isOpenSwitch = openSwitch;
    }


    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public void setmFistInstallTime(long mFistInstallTime) {
        this.mFistInstallTime = mFistInstallTime;
    }

    public void setmIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public void setmLastNotificationTime(long mLastNotificationTime) {
        this.mLastNotificationTime = mLastNotificationTime;
    }

    public void setmLastUpdateTime(long mLastUpdateTime) {
        this.mLastUpdateTime = mLastUpdateTime;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    @Override
    public String toString() {
        // The icon is printed through the Drawable's own toString, not as image data.
        return "AppInfo{" +
                "mIcon=" + mIcon +
                ", mAppName='" + mAppName + '\'' +
                ", mPackageName='" + mPackageName + '\'' +
                ", mFistInstallTime=" + mFistInstallTime +
                ", mLastUpdateTime=" + mLastUpdateTime +
                ", mLastNotificationTime=" + mLastNotificationTime +
                ", isOpenSwitch=" + isOpenSwitch +
                '}';
    }
}
