/*
 * Stores a numbered list of server URLs and a default server in a private SharedPreferences file
 * through one shared instance. The list is kept as a count key plus one string key per index,
 * named by the prefix followed by the index. Entries and the count are written separately, through
 * setServerAt and setServerListNum, and getServerList reads indexes 0 to count minus 1. init must
 * supply a Context before any other instance method.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ServerPrefs {
    private final String FILE_NAME = "loginserver.ini";
    private final String KEY_LIST_NUM = "serverlistnum";
    private final String KEY_DEFAULT_SERVER = "default_server";
    private final String KEY_LIST_PREFIX = "serverliststring_";

    private static ServerPrefs instance;
    private Context context;
    public SharedPreferences prefs;

    private ServerPrefs() {
    }

    public static ServerPrefs getInstance() {
        if (instance == null) {
            synchronized (ServerPrefs.class) {
                instance = new ServerPrefs();
            }
        }
        return instance;
    }


    /**
     * Removing all keys resets the count to 0, so getServerList then returns an empty list.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public String getDefaultServer() {
        return prefs.getString(KEY_DEFAULT_SERVER, "");
    }

    /**
     * For example, with a count of 2 this reads serverliststring_0 and serverliststring_1. An
     * index with no stored entry yields "", and entries at or beyond the count are ignored.
     */
    public List<String> getServerList() {
        int num = getServerListNum();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add(prefs.getString(KEY_LIST_PREFIX + i, ""));
        }
        return list;
    }

    public int getServerListNum() {
        return prefs.getInt(KEY_LIST_NUM, 0);
    }

    public void init(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setDefaultServer(String url) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_DEFAULT_SERVER, url);
        editor.commit();
    }

    /**
     * This does not update the count, so a new entry appears in getServerList only after
     * setServerListNum covers its index.
     */
    public void setServerAt(String url, int index) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_LIST_PREFIX + index, url);
        editor.commit();
    }

    public void setServerListNum(int num) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LIST_NUM, num);
        editor.commit();
    }

}
