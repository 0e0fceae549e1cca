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

    /**
     * Lazily creates one shared instance, which holds no state of its own.
     */
    public static LauncherHelper getInstance() {
        if (instance == null) {
            instance = new LauncherHelper();
        }
        return instance;
    }

    /**
     * @param activity context
     * @param i intent
     * @return whether any broadcast receiver matches the intent
     */
    public boolean hasReceiver(Context activity, Intent i) {
        List<ResolveInfo> mList;
        PackageManager pm = activity.getPackageManager();
        mList = pm.queryBroadcastReceivers(i, 0);
        // A null list counts the same as an empty one: no receiver.
        return mList != null && !mList.isEmpty();
    }

    public String getLauncherClassName(Context u) {
        PackageManager pm = u.getPackageManager();
        // Null when the package has no launch intent, and the next line then throws
        // NullPointerException.
        Intent t = pm.getLaunchIntentForPackage(u.getPackageName());
        ComponentName cn = t.getComponent();
        return cn.getClassName();
    }

}
