/*
 * Lazily created shared helper for two package-manager queries: whether any broadcast receiver
 * matches an intent, and the class name of this app's launch activity.
 */
package notify.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class LauncherHelper {
    private static LauncherHelper instance = null;
    public static final String resolveErrorMessage = "unable to resolve intent: ";

    public static LauncherHelper getInstance() {
        if (instance == null) {
            instance = new LauncherHelper();
        }
        return instance;
    }

    /**
     * @param context context
     * @param intent intent
     * @return whether any broadcast receiver matches the intent
     */
    public boolean hasReceiver(Context context, Intent intent) {
        List<ResolveInfo> receivers;
        PackageManager pm = context.getPackageManager();
        // Flag value 0 asks for matching receivers without extra match filters; an empty or null
        // result means no match.
        receivers = pm.queryBroadcastReceivers(intent, 0);
        return receivers != null && !receivers.isEmpty();
    }

    public String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and the
        // next line then throws NullPointerException.
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        ComponentName cn = launchIntent.getComponent();
        return cn.getClassName();
    }

}
