/*
 * Keeps login state in a private SharedPreferences file through one shared instance. It stores the
 * saved account name, password and numeric id, a remember-password flag, a login token, server
 * info, a default device id, the last exit time, two integer counters and a verification flag.
 * init must run with a Context before any other instance method, because they all read or write
 * the prefs field that init fills. Setters write their keys and commit synchronously. getLoginInfo
 * gathers four keys into a LoginInfo value, or returns null when no account is saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LoginPrefs {
    private static final String TAG = "LoginSp";
    private final String FILE_NAME = "login.ini";
    private final String KEY_LOGIN_NAME = "loginName";
    private final String KEY_PWD = "pwd";
    private final String KEY_LOGIN_ID = "loginId";
    private final String KEY_SAVE_PWD_FLAG = "savepawflag";
    private final String KEY_LAST_EXIT_TIME = "lastexittime";
    private final String KEY_CYCLE = "cycle";
    private final String KEY_CURRENT = "current";
    private final String KEY_DEFAULT_DEVID = "default_devid";
    private final String KEY_SERVER_INFO = "server_info";
    private final String KEY_VERIFICATION_RESULT = "key_verification_caode_result";
    private final String KEY_LOGIN_TOKEN = "loginToken";

    /**
     * Created lazily by getInstance and reused afterwards, so every caller shares one prefs
     * handle.
     */
    private static LoginPrefs instance;
    private Context context;
    public SharedPreferences prefs;

    private LoginPrefs() {
    }

    public static LoginPrefs getInstance() {
        if (instance == null) {
            synchronized (LoginPrefs.class) {
                instance = new LoginPrefs();
            }
        }
        return instance;
    }

    /**
     * Removes every key, including the login and token, so each getter afterwards returns its
     * default.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Writes an empty string rather than removing the key, so getLoginInfo then reports password
     * "" instead of null.
     */
    public void clearPassword() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_PWD, "");
        edit.commit();
    }

    public int getCurrent() {
        return prefs.getInt(KEY_CURRENT, 0);
    }

    /**
     * The default of -1, unlike getCurrent's default of 0, separates a cycle that was never stored
     * from a stored 0.
     */
    public int getCycle() {
        return prefs.getInt(KEY_CYCLE, -1);
    }

    public String getDefaultDevId() {
        return prefs.getString(KEY_DEFAULT_DEVID, "");
    }

    public long getLastExitTime() {
        return prefs.getLong(KEY_LAST_EXIT_TIME, 0);
    }

    public String getLoginToken() {
        return prefs.getString(KEY_LOGIN_TOKEN, "");
    }

    /**
     * Returns null unless both a name and a non-zero id are stored; for example, name "user1" with
     * id 0 gives null. The password comes back null if it was never written.
     */
    public LoginInfo getLoginInfo() {
        String loginName = prefs.getString(KEY_LOGIN_NAME, null);
        String pwd = prefs.getString(KEY_PWD, null);
        int loginId = prefs.getInt(KEY_LOGIN_ID, 0);
        // saveLogin does not write this flag; it only changes through setSavePwdFlag.
        boolean savePwd = prefs.getBoolean(KEY_SAVE_PWD_FLAG, false);

        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(loginName) || loginId == 0) {
            return null;
        }
        return new LoginInfo(loginName, pwd, loginId, savePwd);
    }

    public boolean isSavePwdFlag() {
        return prefs.getBoolean(KEY_SAVE_PWD_FLAG, false);
    }

    public String getServerInfo() {
        return prefs.getString(KEY_SERVER_INFO, "");
    }

    /**
     * Calling init again replaces prefs with a new handle to the same file; the stored Context is
     * kept alongside.
     */
    public void init(Context context) {

        this.context = context;
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setCurrent(int current) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_CURRENT, current);
        editor.commit();
    }

    public void setCycle(int cycle) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_CYCLE, cycle);
        editor.commit();
    }

    public void setDefaultDevId(String devId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_DEFAULT_DEVID, devId);
        editor.commit();
    }

    public void setLastExitTime(long exitTime) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(KEY_LAST_EXIT_TIME, exitTime);
        edit.commit();
    }

    /**
     * Writing all three keys in one commit stores them together; the remember-password flag is
     * left unchanged.
     */
    public void saveLogin(String loginName, String pwd, int loginId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_LOGIN_NAME, loginName);
        editor.putString(KEY_PWD, pwd);
        editor.putInt(KEY_LOGIN_ID, loginId);
        editor.commit();
    }

    public void setPwd(String pwd) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_PWD, pwd);
        edit.commit();
    }

    public void setSavePwdFlag(boolean savePwd) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SAVE_PWD_FLAG, savePwd);
        edit.commit();
    }

    public void setServerInfo(String serverInfo) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_SERVER_INFO, serverInfo);
        edit.commit();
    }

    /**
     * LoginInfo is an inner, non-static class, so code outside LoginPrefs needs a LoginPrefs
     * instance to construct one.
     */
    public class LoginInfo {
        private String tag;
        private String loginName;
        private String password;
        private int loginId;
        private boolean savePwd;

        public LoginInfo(String loginName, String password, int loginId, boolean savePwd) {
            this.loginName = loginName;
            this.password = password;
            this.loginId = loginId;
            this.savePwd = savePwd;
        }

        public int getLoginId() {
            return loginId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getPassword() {
            return password;
        }

        /**
         * The primitive field is autoboxed, so the returned Boolean is never null.
         */
        public Boolean isSavePwd() {
            return savePwd;
        }

        /**
         * This changes only this object; the stored id stays as it was until saveLogin writes it.
         */
        public void setLoginId(int loginId) {
            this.loginId = loginId;
        }
        
    }

    public boolean isVerificationPassed() {
        return prefs.getBoolean(KEY_VERIFICATION_RESULT, false);
    }

    public void setVerificationPassed(boolean isPassed) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_VERIFICATION_RESULT, isPassed).commit();
    }

}
