package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统配置: one SharedPreferences store for the server addresses and flags the IM parts share.
 */
public class AppConfig {
    private static final String FILE_NAME = "system_config.ini";
    private static AppConfig instance;
    private SharedPreferences prefs;
    private boolean loggedIn;

    public enum ConfigKey {
        LOGINSERVER,
        MSFSSERVER,
        FILESERVERIP,
        FILESERVERPORT,
        DISCOVERYURI,
        MAPSERVER,
        ZHPTSERVER,
        VOIPSERVER
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setValue(ConfigKey key, String value) {
        prefs.edit().putString(key.name(), value).commit();
    }

    public String getValue(ConfigKey key) {
        return prefs.getString(key.name(), "");
    }

    public String getString(ConfigKey key) {
        return getValue(key);
    }

    public String get(ConfigKey key) {
        return getValue(key);
    }

    public void put(ConfigKey key, String value) {
        setValue(key, value);
    }

    public void putInt(ConfigKey key, int value) {
        prefs.edit().putInt(key.name(), value).commit();
    }

    public int getInt(ConfigKey key) {
        return prefs.getInt(key.name(), 0);
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
