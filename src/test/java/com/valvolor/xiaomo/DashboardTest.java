package com.valvolor.xiaomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.ScanResultInfo;
import com.valvolor.mhbase.data.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.common.device.state.DeviceStatus;

/**
 * The dashboard as the app opens it: permissions, the saved hotspot restored, the state
 * line (not enabled / waiting / connected), the car online with its DeviceID, time sync, the
 * car's voice requests, the settings button and the floating brightness icon.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.WRITE_SETTINGS};
    private CarBench bench;

    @Before
    public void setUp() throws Exception {
        bench = new CarBench();
    }

    @After
    public void tearDown() throws Exception {
        bench.close();
    }

    /** The dashboard as the app opens it (from the splash), with the car's hotspot saved by an earlier scan. */
    static ActivityController<MainActivity1> openDashboard(CarBench bench) throws Exception {
        shadowOf(bench.app).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        SharedPreference prefs = BManager.getInstance().getmSharedPref();
        ScanResultInfo hotspot = BManager.getInstance().getScanResultInfo(bench.car.qrText().split(":")[1]);
        prefs.setWifiAutoEnabled(true);
        prefs.setWifiHotspotInfo(new Gson().toJson(hotspot));
        prefs.setIsFirst(false);
        // the app's start: the splash hands over to the dashboard after a second
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity1> c = Robolectric.buildActivity(MainActivity1.class, next).setup();
        CarBench.idle();
        return c;
    }

    static String state(MainActivity1 a) throws Exception {
        Field f = MainActivity1.class.getDeclaredField("binding");
        f.setAccessible(true);
        return ((com.valvolor.xiaomo.databinding.ActivityMain1Binding) f.get(a)).tvConnectStatus.getText().toString();
    }

    @Test
    public void dashboardRestoresTheHotspotAndServesTheCar() throws Exception {
        ActivityController<MainActivity1> c = openDashboard(bench);
        MainActivity1 a = c.get();
        CarBench.until("hotspot restored", 5000, () -> state(a).equals(a.getString(R.string.app_waiting_connection)));

        bench.car.start();
        CarBench.until("car online", 5000, () -> state(a).equals(a.getString(R.string.app_device_connected)));
        assertTrue(DeviceStatus.isOnline());
        CarBench.until("device id", 5000, () -> "MHCAR0123456789AB".equals(BManager.getInstance().getDeviceID()));

        a.findViewById(R.id.timing).performClick();
        CarBench.until("time sync toast", 5000, () -> "校时成功...".equals(ShadowToast.getTextOfLatestToast()));

        // voice: stop mirroring while not mirroring is answered "not running"
        bench.car.sendVoiceRequest(1, null);
        CarBench.until("voice answer", 5000, () -> bench.car.log.contains("0xa0 voice response 1 1"));

        // projection asks the system for screen capture (request code 3); navigation needs it first
        a.findViewById(R.id.projection_screen).performClick();
        assertEquals(3, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.findViewById(R.id.navigation_data_projection_screen).performClick();
        assertEquals(a.getString(R.string.app_casting_not_enabled), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the floating icon dims the screen and restores it on the next tap
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 180);
        Field icon = MainActivity1.class.getDeclaredField("floatingView");
        icon.setAccessible(true);
        View floating = (View) icon.get(a);
        floating.performClick();
        assertEquals(40, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        floating.performClick();
        assertEquals(180, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        c.pause().stop().destroy();
    }

    @Test
    public void scannedCarCodeOpensItsHotspotAndOtherCodesAreRefused() throws Exception {
        ActivityController<MainActivity1> c = openDashboard(bench);
        MainActivity1 a = c.get();
        SharedPreference prefs = BManager.getInstance().getmSharedPref();
        prefs.setWifiHotspotInfo("");
        prefs.setMyCarInfo("");
        a.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;

        shadowOf(a).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("BarcodeScanningActivity.scan_result", "WIFI:S:other;;"));
        assertEquals(a.getString(R.string.app_doesnt_xiaomo), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getMyCarInfo());

        ShadowToast.reset();
        shadowOf(a).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("BarcodeScanningActivity.scan_result", "MH:"));
        assertEquals(a.getString(R.string.app_doesnt_xiaomo), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getMyCarInfo());

        shadowOf(a).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("BarcodeScanningActivity.scan_result", bench.car.qrText()));
        CarBench.idle();
        ScanResultInfo saved = new Gson().fromJson(prefs.getWifiHotspotInfo(), ScanResultInfo.class);
        assertEquals("DIRECT-mh-car", saved.getSsid());
        assertEquals("DIRECT-mh-car", new Gson().fromJson(prefs.getMyCarInfo(), app.model.CarInfo.class).getSsid());
        assertEquals(a.getString(R.string.app_waiting_connection), state(a));
        c.pause().stop().destroy();
    }
}
