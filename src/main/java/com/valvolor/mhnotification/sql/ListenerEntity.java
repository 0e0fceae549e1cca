package com.valvolor.mhnotification.sql;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * @Description: 应用通知开关（包名 → 开关）
 */
@Entity(tableName = "listener")
public class ListenerEntity {

    @NonNull
    @PrimaryKey
    private String appId; // 应用包名
    private boolean mswitch; // 开关状态

    public ListenerEntity(@NonNull String appId, boolean mswitch) {
        this.appId = appId;
        this.mswitch = mswitch;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public void setAppId(@NonNull String appId) {
        this.appId = appId;
    }

    public boolean isMswitch() {
        return mswitch;
    }

    public void setMswitch(boolean mswitch) {
        this.mswitch = mswitch;
    }
}
