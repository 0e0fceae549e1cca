package vendor.base.device.comm;

import android.util.Log;

import com.google.gson.Gson;
import com.mh.mh_sms.tencentcloudapi.common.http.HttpConnection;
import com.valvolor.xiaomo.update.updatainfores;

import okhttp3.Response;

/**
 * The app's update check: asks the upgrade server for update.json and reports the outcome to the
 * registered listener (on a worker thread).
 */
public class CommDispatcher {
    private static final String TAG = "CommDispatcher";

    public interface Listener {
        void onResult(Object sender, CommResult result);
    }

    private static volatile CommDispatcher instance;

    public static CommDispatcher getInstance() {
        if (instance == null) {
            synchronized (CommDispatcher.class) {
                if (instance == null) {
                    instance = new CommDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the listener and runs one check for config's app.
     */
    public void register(Listener listener, CommConfig config) {
        Thread thread = new Thread(() -> listener.onResult(this, check(config)), "update-check");
        thread.setDaemon(true);
        thread.start();
    }

    CommResult check(CommConfig config) {
        String text;
        try (Response response = new HttpConnection(10 * 1000, 10 * 1000, 10 * 1000).getRequest(config.updateUrl)) {
            if (response.code() == 404) {
                return new CommResult(CommResultCodes.NO_UPDATE_INFO, "no update info", null);
            }
            if (!response.isSuccessful() || response.body() == null) {
                return new CommResult(CommResultCodes.NETWORK_ERROR, "更新检查失败: HTTP " + response.code(), null);
            }
            text = response.body().string();
        } catch (Exception e) {
            Log.e(TAG, "check: " + e);
            return new CommResult(CommResultCodes.NETWORK_ERROR, "更新检查失败, 请检查网络", null);
        }
        updatainfores info;
        try {
            info = new Gson().fromJson(text, updatainfores.class);
        } catch (Exception e) {
            info = null;
        }
        if (info == null || info.getVersion_code() == null || info.getFile_path() == null) {
            return new CommResult(CommResultCodes.BAD_ANSWER, "更新信息有误", null);
        }
        if (isNewer(config.versionName, info.getVersion_code())) {
            return new CommResult(CommResultCodes.NEW_VERSION, "", info);
        }
        return new CommResult(CommResultCodes.UP_TO_DATE, "当前已是最新版本", null);
    }

    /**
     * Dotted versions compared part by part as numbers ("1.0.31" < "1.0.32" < "1.1"); a part
     * that is not a number counts as 0.
     */
    static boolean isNewer(String installed, String offered) {
        String[] installedParts = installed.trim().split("\\.");
        String[] offeredParts = offered.trim().split("\\.");
        for (int i = 0; i < Math.max(installedParts.length, offeredParts.length); i++) {
            int installedPart = i < installedParts.length ? toInt(installedParts[i]) : 0;
            int offeredPart = i < offeredParts.length ? toInt(offeredParts[i]) : 0;
            if (installedPart != offeredPart) {
                return offeredPart > installedPart;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
