package com.valvolor.xiaomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.valvolor.mhnotification.listen.NotificationService;
import com.valvolor.xiaomo.stubs.amap.ShadowAMapLocationClient;
import com.valvolor.xiaomo.stubs.host.PhoneDataProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/**
 * The phone's own events for the start (AppStart's "phone" command), delivered as the system
 * delivers them: package broadcasts, the notification listener the person has allowed, the call
 * state, rows in the SMS, contacts and media providers, screen broadcasts and location fixes.
 */
public final class PhoneSide {
    static final String USAGE = "phone install PKG LABEL | notify PKG TITLE|TEXT | contact NUMBER NAME"
            + " | call NUMBER|idle | sms FROM TEXT | rotate DEGREES | screen on|off | gps LAT LON | pictures DIR | download FILE"
            + " | language TAG";
    private static NotificationService listener; // bound by the system once access is allowed
    private static int posted;
    private static boolean providers;

    private PhoneSide() {
    }

    static void event(Application app, String line, List<ActivityController<? extends Activity>> screens) {
        if (!providers) {
            // the phone's SMS, contacts and media store providers
            Robolectric.setupContentProvider(PhoneDataProvider.class, "sms");
            Robolectric.setupContentProvider(PhoneDataProvider.class, "com.android.contacts");
            Robolectric.setupContentProvider(PhoneDataProvider.class, MediaStore.AUTHORITY);
            providers = true;
        }
        String[] w = line.split("\\s+", 3);
        String arg = w.length > 1 ? w[1] : "", rest = w.length > 2 ? w[2] : "";
        switch (w[0]) {
            case "install":
                install(app, arg, rest);
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + arg)));
                System.out.println("phone: installed " + arg + " \"" + rest + "\"");
                break;
            case "notify":
                System.out.println("phone: " + notify(app, arg, rest.split("\\|", 2)));
                break;
            case "contact":
                ContentValues c = new ContentValues();
                c.put("number", arg);
                c.put("display_name", rest);
                app.getContentResolver().insert(Uri.parse("content://com.android.contacts/raw_contacts"), c);
                System.out.println("phone: contact " + arg + " " + rest);
                break;
            case "call":
                TelephonyManager tm = app.getSystemService(TelephonyManager.class);
                if ("idle".equals(arg)) {
                    shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
                } else {
                    shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, arg);
                }
                System.out.println("phone: call " + ("idle".equals(arg) ? "ended" : "ringing from " + arg));
                break;
            case "sms":
                ContentValues m = new ContentValues();
                m.put("address", arg);
                m.put("body", rest);
                m.put("date", System.currentTimeMillis());
                app.getContentResolver().insert(Uri.parse("content://sms/inbox"), m);
                System.out.println("phone: SMS from " + arg + " \"" + rest + "\"");
                break;
            case "rotate":
                shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Integer.parseInt(arg) / 90 % 4);
                app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
                System.out.println("phone: rotated to " + arg + " degrees");
                break;
            case "screen":
                boolean on = "on".equals(arg);
                shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(on);
                app.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                System.out.println("phone: screen " + (on ? "on" : "off"));
                break;
            case "gps":
                double lat = Double.parseDouble(arg), lon = Double.parseDouble(rest.trim());
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(lat);
                fix.setLongitude(lon);
                fix.setTime(System.currentTimeMillis());
                shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
                ShadowAMapLocationClient.giveFix(lat, lon, null);
                System.out.println("phone: location fix " + lat + ", " + lon);
                break;
            case "pictures":
                System.out.println("phone: media store has " + pictures(app, new File(arg)) + " pictures from " + arg);
                break;
            case "download":
                // a file the person saved in the phone's Download folder (a firmware package, say)
                File from = new File(arg), to = new File(Environment.getExternalStorageDirectory(), "Download/" + from.getName());
                to.getParentFile().mkdirs();
                try {
                    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("phone: " + to + " saved");
                } catch (IOException e) {
                    System.out.println("phone: " + from + " not saved: " + e);
                }
                break;
            case "language":
                language(app, Locale.forLanguageTag(arg), screens);
                break;
            default:
                System.out.println("unknown phone event: " + w[0] + " (" + USAGE + ")");
        }
    }

    /**
     * The person picks another language in the phone's settings: the system's configuration
     * changes, then the app hears of it, then each open screen, which handles the change itself
     * when its manifest entry says so (configChanges) and is recreated otherwise.
     */
    private static void language(Application app, Locale locale, List<ActivityController<? extends Activity>> screens) {
        Locale.setDefault(locale);
        RuntimeEnvironment.setQualifiers("+" + locale.getLanguage()
                + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()));
        Configuration config = new Configuration(app.getResources().getConfiguration());
        app.onConfigurationChanged(config);
        for (ActivityController<? extends Activity> screen : screens) {
            screen.configurationChange(config);
        }
        System.out.println("phone: language " + locale.toLanguageTag());
    }

    /** Another app, with a launcher entry as the launcher lists it (also used by tests). */
    public static void install(Application app, String pkg, String label) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        ri.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** Posts an installed app's notification; the app's listener gets it if the person allowed access. */
    private static String notify(Application app, String pkg, String[] titleText) {
        try {
            app.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "no app " + pkg + " installed";
        }
        Notification n = new Notification.Builder(app, "default").setContentTitle(titleText[0])
                .setContentText(titleText.length > 1 ? titleText[1] : "").build();
        String access = Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners");
        ComponentName service = new ComponentName(app, NotificationService.class);
        if (access == null || !Arrays.asList(access.split(":")).contains(service.flattenToString())) {
            return "notification from " + pkg + " posted; the app has no notification access";
        }
        if (listener == null) {
            listener = Robolectric.buildService(NotificationService.class).create().get();
        }
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++posted, null, Process.myUid(), 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis()));
        return "notification from " + pkg + " delivered to " + NotificationService.class.getSimpleName();
    }

    /** The media scanner's rows for the pictures in dir, in an album named after it. */
    private static int pictures(Application app, File dir) {
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png)"));
        if (files == null) return 0;
        Arrays.sort(files);
        for (File f : files) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
            v.put(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        return files.length;
    }
}
