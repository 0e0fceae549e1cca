package com.leo.mhlogin.imservice.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.filetransfer.manager.LoginController;
import app.filetransfer.manager.ServiceBase;

import im.client.app.service.event.RecentListEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * 会话置顶设置, kept per login user in SharedPreferences.
 */
public class ConfigManager extends ServiceBase {
    private static final String KEY_TOP_SESSIONS = "top_sessions";
    private static ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences("user_config_" + LoginController.getInstance().getLoginId(),
                Context.MODE_PRIVATE);
    }

    public boolean isTopSession(String sessionKey) {
        return prefs().getStringSet(KEY_TOP_SESSIONS, new HashSet<String>()).contains(sessionKey);
    }

    public void setSessionTop(String sessionKey, boolean isTop) {
        Set<String> top = new HashSet<>(prefs().getStringSet(KEY_TOP_SESSIONS, new HashSet<String>()));
        if (isTop) {
            top.add(sessionKey);
        } else {
            top.remove(sessionKey);
        }
        prefs().edit().putStringSet(KEY_TOP_SESSIONS, top).commit();
        triggerEvent(RecentListEvent.SET_SESSION_TOP);
    }
}
