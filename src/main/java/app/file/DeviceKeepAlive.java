/*
 * Keeps the device CPU and Wi-Fi running for the app, and sends the user to system screens that
 * stop the app being killed in the background. The wake lock and Wi-Fi lock are created once and
 * cached in static fields, and every later acquire and release works on that same lock, so callers
 * should pair each acquire with a release. openAutoStartSettings asks for exemption from battery
 * optimization, then opens a brand-specific startup manager and falls back to the general settings
 * screen. keepWifiAwake writes the Wi-Fi sleep policy and opens Wi-Fi settings when the policy was
 * not already set to never sleep.
 */
package app.file;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.util.DeviceUtils;

public class DeviceKeepAlive {
    private static final String TAG = "AdvancedConfig";
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_HELD = 2;

    /**
     * Cached by the first acquireWakeLock call; the lock made then is reused by every later
     * acquire and release.
     */
    private static PowerManager powerManager;
    private static PowerManager.WakeLock wakeLock;
    private static WifiManager wifiManager;
    private static WifiManager.WifiLock wifiLock;

    public static void acquireWakeLock(Activity context) {

        // Creation happens only while powerManager is null, so the first call fixes the tag and
        // the PARTIAL_WAKE_LOCK level. A partial lock keeps the CPU running while the screen may
        // turn off.
        if (powerManager == null){
            powerManager =(PowerManager)context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
        }

        if (wakeLock != null)
            wakeLock.acquire();
    }

    public static void acquireWifiLock(Activity context) {

        // Either field being null triggers creation. The Wi-Fi service is taken from the
        // application context, not from the activity.
        if (wifiManager == null || wifiLock == null){
            wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiManager.createWifiLock("wifilocak");
        }

        wifiLock.acquire();
    }

    public static void releaseWakeLock() {


        // Does nothing if acquireWakeLock has never created a lock.
        if (wakeLock != null)
            wakeLock.release();
    }

    public static void releaseWifiLock() {

        if (wifiLock!= null)
            wifiLock.release();
    }

    public static void openAutoStartSettings(Activity context) {
        // Battery optimization exemptions exist from API 23 (M) onward; on older systems this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean ignoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            // Only an app that is not yet exempt is asked for exemption and then shown the startup
            // manager. An exempt app sees no screen at all.
            if (!ignoring) {
                intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                // Starts the system exemption dialog for this package. The same Intent object is
                // then reconfigured for the brand screen below.
                context.startActivity(intent);

                // From here the intent is set up for the second launch: a new-task flag and, if a
                // brand matches, an explicit component.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName componentName = null;
                // HONOR荣耀
                if ("honor".equals(DeviceUtils.getDeviceBrand().toLowerCase())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                    }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    }else {
                        componentName = new ComponentName("com.huawei.systemmanager",
                                "com.huawei.systemmanager.com.huawei.permissionmanager.ui.MainActivity");
                    }
                } else if ("huawei".equals(DeviceUtils.getDeviceBrand().toLowerCase())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                    }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    }else {
                        componentName = new ComponentName("com.huawei.systemmanager",
                                "com.huawei.systemmanager.com.huawei.permissionmanager.ui.MainActivity");
                    }
                } else if ("xiaomi".equals(DeviceUtils.getDeviceBrand().toLowerCase())) {
                    componentName = new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity");
                } else if ("vivo".equals(DeviceUtils.getDeviceBrand().toLowerCase())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        componentName = new ComponentName("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    }else {
                        componentName = new ComponentName("com.iqoo.secure",
                                "com.iqoo.secure.ui.phoneoptimize.SoftwareManagerActivity");
                    }
                } else if ("oppo".equals(DeviceUtils.getDeviceBrand().toLowerCase())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        componentName = new ComponentName("com.coloros.safecenter",
                                "com.coloros.safecenter.startupapp.StartupAppListActivity");
                    }else {
                        componentName = new ComponentName("com.color.safecenter",
                                "com.color.safecenter.permission.startup.StartupAppListActivity");
                    }
                }else if ("samsung".equals(DeviceUtils.getDeviceBrand().toLowerCase())) {
                    componentName = new ComponentName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm_cn.com.samsung.android.sm.ui.ram.AutoRunActivity");
                }

                // If the chosen component isn't installed, startActivity throws
                // ActivityNotFoundException, and the catch opens the general settings screen
                // instead.
                try {
                    if (componentName == null) { // 找不到对应机型界面则跳到设置界面
                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }else {
                        intent.setComponent(componentName);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        }

    }

    public static void keepWifiAwake(Activity context) {
        // Reads the current sleep policy, defaulting to WIFI_SLEEP_POLICY_DEFAULT when none is
        // stored. The log and the later check therefore see the value as it was before the write.
        int wifi_sleep_policy = Settings.System.getInt(context.getContentResolver(),
                Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);

        Log.e(TAG, "---> 改动前的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + wifi_sleep_policy);

        // putInt reports whether the write went through, but the result is only logged. The prompt
        // below depends on the value read earlier, not on this result.
        boolean ok = Settings.System.putInt(context.getContentResolver(),
                Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_NEVER);
        if (ok) {
            Log.e(TAG, "setWifiNeverSleep: 设置成功");
        } else {
            Log.e(TAG, "setWifiNeverSleep: 设置失败");
        }
        // When the earlier value was not "never sleep", the Wi-Fi settings screen opens with a
        // long toast. The toast asks the user to set the WLAN connection to always connected.
        if (wifi_sleep_policy != Settings.Global.WIFI_SLEEP_POLICY_NEVER) {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            Toast.makeText(context.getApplicationContext(), "请设置Wlan连接模式为始终连接模式",
                    Toast.LENGTH_LONG).show();
        }
    }



}
