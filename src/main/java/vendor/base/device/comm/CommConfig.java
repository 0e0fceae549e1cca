package vendor.base.device.comm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.constants.ServerUrls;

/**
 * What the update check needs: where to ask and which version is installed.
 */
public class CommConfig {
    public final String updateUrl;
    public final String versionName;

    private CommConfig(String updateUrl, String versionName) {
        this.updateUrl = updateUrl;
        this.versionName = versionName;
    }

    public static CommConfig of(Context context) {
        String versionName = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String url = ServerUrls.upgradeServer(ServerUrls.UPGRADE_URL) + "app/" + context.getPackageName() + "/update.json";
        return new CommConfig(url, versionName);
    }
}
