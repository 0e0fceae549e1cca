package com.valvolor.xiaomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.valvolor.mhbase.BManager;
import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.model.CarInfo;

/**
 * "my car" with the car online: its information read and shown, a new name sent to the
 * car and saved, and the firmware check (the car's version, the server's version.ini, the "new
 * version" dialog, FirmwareUpgradeActivity2).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest {
    private CarBench bench;

    @Before
    public void setUp() throws Exception {
        bench = new CarBench();
    }

    @After
    public void tearDown() throws Exception {
        bench.close();
    }

    @Test
    public void readsRenamesAndChecksFirmware() throws Exception {
        ActivityController<MainActivity1> dashboard = DashboardTest.openDashboard(bench);
        bench.car.start();
        CarBench.until("car online", 5000, () -> app.common.device.state.DeviceStatus.isOnline() && bench.car.isLinked());

        ActivityController<MyCarInfoActivity> c = Robolectric.buildActivity(MyCarInfoActivity.class).setup();
        MyCarInfoActivity a = c.get();
        CarBench.until("vehicle info", 10000, () -> a.binding.layoutMoosVersion.content.getText().toString().equals("MOOS-3.0.7"));
        assertEquals("My car", a.binding.tvMycarInfoName.getText().toString());

        // rename: ModifCarNameActivity sends the name to the car and hands it back
        a.binding.layoutMycarInfo.performClick();
        Intent rename = shadowOf(a).getNextStartedActivityForResult().intent;
        ModifCarNameActivity m = Robolectric.buildActivity(ModifCarNameActivity.class, rename).setup().get();
        EditText nick = m.findViewById(R.id.tev_nickname);
        assertEquals("My car", nick.getText().toString());
        nick.setText("Road runner");
        m.findViewById(R.id.tv_carryout).performClick();
        shadowOf(a).receiveResult(rename, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        CarBench.until("car renamed", 5000, () -> "Road runner".equals(bench.car.getName()));
        CarBench.until("rename toast", 5000, () -> a.getString(R.string.car_info_change_success).equals(ShadowToast.getTextOfLatestToast()));
        CarInfo saved = new Gson().fromJson(BManager.getInstance().getmSharedPref().getMyCarInfo(), CarInfo.class);
        assertEquals("Road runner", saved.getName());
        c.pause().resume();
        assertEquals("Road runner", a.binding.tvMycarInfoName.getText().toString());

        // firmware check: car svn 690 < server 700, so a new version is offered
        a.binding.layoutFirmwareUpgrade.performClick();
        CarBench.until("new version dialog", 10000, () -> FirmwareUpgradeTest.message(ShadowDialog.getLatestDialog())
                .equals(a.getString(R.string.update_new_version_notice)));
        ShadowDialog.getLatestDialog().findViewById(R.id.imPositiveButton).performClick();
        Intent upgrade = shadowOf(a).getNextStartedActivity();
        assertEquals(FirmwareUpgradeActivity2.class.getName(), upgrade.getComponent().getClassName());
        byte[] pkg = UpgradeServer.packageBytes(new File("stubs/data/upgrade/VALVOLOR/MH-CAR01", UpgradeServer.PKG));
        assertEquals(UpgradeServer.md5(pkg), upgrade.getStringExtra("md5sum"));
        assertEquals("MH-CAR01", upgrade.getStringExtra("deviceType"));
        assertEquals("700", upgrade.getStringExtra("webSvnVersion"));
        assertTrue(bench.server.requests.contains("VALVOLOR/MH-CAR01/version.ini"));

        // the page left while the server's answer is on its way shows no dialog
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        org.greenrobot.eventbus.EventBus.getDefault().post(new vendor.app.core.model.event.VersionEvent("VALVOLOR", "MH-CAR01", 690, 1));
        a.finish();
        long end = System.currentTimeMillis() + 10000;
        while (java.util.Collections.frequency(bench.server.requests, "VALVOLOR/MH-CAR01/version.ini") < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        c.pause().stop().destroy();
        CarBench.idle();
        org.junit.Assert.assertSame(shown, ShadowDialog.getLatestDialog());
        dashboard.pause().stop().destroy();
    }
}
