package com.valvolor.mhnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhmsc.CarLink;
import com.valvolor.xiaomo.PhoneSide;
import com.valvolor.xiaomo.SettingsActivity;
import com.valvolor.xiaomo.stubs.car.StandInCar;
import com.valvolor.mhnotification.listen.NotificationService;
import com.valvolor.mhnotification.sql.ListenerDatabase;
import com.valvolor.mhnotification.sql.ListenerEntity;
import com.valvolor.mhnotification.viewmodel.ViewModelAppInfos;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.stubs.host.PhoneDataProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/** Notifications, calls and SMS of switched-on apps reach the car. */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardingTest {
    private static final String WECHAT = "com.tencent.mm", CONTACTS = "com.android.contacts",
            MMS = "com.android.mms", DING = "com.alibaba.android.rimet";
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    private Application app;
    private StandInCar car;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PhoneSide.install(app, WECHAT, "WeChat");
        PhoneSide.install(app, CONTACTS, "Contacts");
        PhoneSide.install(app, MMS, "Messages");
        PhoneSide.install(app, "com.example.game", "Game");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        Robolectric.setupContentProvider(PhoneDataProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneDataProvider.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        car = CarLink.online();
        // the app start may have loaded the list before these apps were installed
        NoticeManager nm = NoticeManager.getInstance();
        if (nm.getmApplication() == app) nm.unRegisterAll();
        nm.starUp(app);
    }

    @After
    public void tearDown() throws Exception {
        restartNoticeManager(false);
        car.stop();
    }

    private List<String> carNotifications() {
        return CarLink.notifications(car);
    }

    @Test
    public void switchScreenListsKeptAppsAndKeepsToggleOverRestart() {
        // Settings' notification row (shown once revealed) opens the switch screen
        BManager.getInstance().getmSharedPref().setNotificationIsVisible(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.layoutNotificationSettings.performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(DefaultActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DefaultActivity> screen = Robolectric.buildActivity(DefaultActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (AppInfo a : ((ApplicationAdapter) list.getAdapter()).list) names.add(a.getmAppName());
        assertEquals("[WeChat, Contacts, Messages]", names.toString());

        Switch sw = row(list, 0).findViewById(R.id.sw_switch);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertEquals("On", ((TextView) row(list, 0).findViewById(R.id.tv_describe)).getText().toString());
        await(() -> stored().contains(WECHAT));
        screen.destroy();

        restartNoticeManager(true);
        RecyclerView again = Robolectric.buildActivity(DefaultActivity.class).setup().get().findViewById(R.id.recyclerview);
        await(() -> again.getAdapter().getItemCount() == 3);
        assertTrue(((Switch) row(again, 0).findViewById(R.id.sw_switch)).isChecked());
        assertFalse(((Switch) row(again, 1).findViewById(R.id.sw_switch)).isChecked());

        // switching off deletes the row
        row(again, 0).findViewById(R.id.sw_switch).performClick();
        await(() -> !stored().contains(WECHAT));
    }

    @Test
    public void notificationOfSwitchedOnAppReachesCar() {
        switchOn(WECHAT);
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onNotificationPosted(posted(MMS, "Bank", "code 1234"));
        service.onNotificationPosted(posted(WECHAT, "Alice", "see you at 8"));
        await(() -> carNotifications().size() == 1);
        assertEquals("WeChat|Alice|see you at 8", carNotifications().get(0));
    }

    @Test
    public void ringingCallReachesCarWithCallerName() {
        contact("10086", "Service Desk");
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("contacts switch off: nothing sent", carNotifications().isEmpty());

        switchOn(CONTACTS);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000000");
        await(() -> carNotifications().size() == 2);
        assertTrue(carNotifications().contains("Service Desk|10086|"));
        assertTrue("unknown caller shows the number", carNotifications().contains("13900000000|13900000000|"));
    }

    @Test
    public void newSmsReachesCarWithMessagesSwitchOnAndNoneAfterUnregister() {
        sms("95588", "balance 200");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("messages switch off: nothing sent", carNotifications().isEmpty());

        switchOn(MMS);
        sms("95588", "balance 100");
        await(() -> carNotifications().size() == 1);
        assertEquals("95588||balance 100", carNotifications().get(0));

        NoticeManager.getInstance().unRegisterAll();
        sms("95588", "balance 50");
        shadowOf(Looper.getMainLooper()).idle();
        NoticeManager.getInstance().registerAll();
        sms("10010", "data plan");
        await(() -> carNotifications().size() == 2);
        assertEquals("10010||data plan", carNotifications().get(1));
    }

    @Test
    public void installingOrRemovingAppReloadsList() {
        await(() -> listed().size() == 3);
        PhoneSide.install(app, DING, "DingTalk");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + DING)));
        await(() -> listed().contains("DingTalk"));
        // the list loads run on the shared pool: let any still running for the install land first
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(LAUNCHER, DING);
        shadowOf(app.getPackageManager()).deletePackage(DING);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + DING)));
        await(() -> listed().size() == 3);
    }

    @Test
    public void accessOffOpensSystemAccessSettings() {
        DefaultActivity on = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        assertTrue(NoticeManager.getInstance().isNotificationListenerServiceEnable(app));
        assertNull(shadowOf(on).getNextStartedActivity());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        DefaultActivity off = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        assertFalse(NoticeManager.getInstance().isNotificationListenerServiceEnable(app));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
    }

    // ---- host and restart helpers ----

    /** The app process ends and starts again: only the database survives. */
    private void restartNoticeManager(boolean start) {
        NoticeManager nm = NoticeManager.getInstance();
        nm.unRegisterAll();
        nm.getmNotificationFiltrationList().clear();
        nm.getmPackageAppName().clear();
        ViewModelAppInfos.listMutableLiveData.setValue(null);
        ListenerDatabase db = ReflectionHelpers.getStaticField(ListenerDatabase.class, "instance");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(ListenerDatabase.class, "instance", null);
        if (start) nm.starUp(app);
        else app.deleteDatabase("listener.db");
    }

    private void switchOn(String pkg) {
        NoticeManager.getInstance().NotificationDatabaseChanged(new ListenerEntity(pkg, true));
        await(() -> stored().contains(pkg));
    }

    private List<String> stored() {
        List<String> ids = new ArrayList<>();
        for (ListenerEntity e : onPool(() -> ListenerDatabase.getInstance(app).getListenerDao().getAllListenerList())) {
            ids.add(e.getAppId());
        }
        return ids;
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        List<AppInfo> l = ViewModelAppInfos.listMutableLiveData.getValue();
        if (l != null) for (AppInfo a : l) names.add(a.getmAppName());
        return names;
    }

    private static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private StatusBarNotification posted(String pkg, String title, String text) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), 0L);
    }

    private void contact(String number, String name) {
        ContentValues v = new ContentValues();
        v.put("number", number);
        v.put("display_name", name);
        app.getContentResolver().insert(Uri.parse("content://com.android.contacts/raw_contacts"), v);
    }

    private long smsDate = 1700000000000L;

    private void sms(String from, String body) {
        ContentValues v = new ContentValues();
        v.put("address", from);
        v.put("body", body);
        v.put("date", smsDate += 1000);
        app.getContentResolver().insert(Uri.parse("content://sms/inbox"), v);
    }

    private static <T> T onPool(Callable<T> c) {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(c).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            io.shutdown();
        }
    }

    private static void await(BooleanSupplier done) {
        CarLink.await(done);
    }
}
