package com.valvolor.xiaomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.mhnotification.DefaultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen stores and shows the projection settings, sets the system mode at
 * the car, reveals the notification row after five quick taps and opens its sub-screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private CarBench bench;

    @Before
    public void setUp() throws Exception {
        bench = new CarBench();
    }

    @After
    public void tearDown() throws Exception {
        bench.close();
    }

    private static void choose(View row, int item) {
        row.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, item, item);
        CarBench.idle();
    }

    @Test
    public void storesShowsAndOpens() throws Exception {
        SharedPreference prefs = BManager.getInstance().getmSharedPref();
        prefs.setMyCarInfo("{\"name\":\"Road runner\"}");
        prefs.setKeyFrameInterval(3);
        bench.car.start();
        CarBench.until("car online", 5000, () -> bench.car.isLinked());
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Road runner", a.binding.tvAppMyCarName.getText().toString());
        assertTrue(a.binding.tvDeviceDpiValue.getText().toString().startsWith(
                String.valueOf(BManager.getInstance().getScreenDensityDpi())));

        choose(a.binding.layoutVideoResolution, 1);
        choose(a.binding.layoutVideoFps, 2);
        choose(a.binding.layoutVideoBitRate, 0);
        choose(a.binding.layoutSystemModel, 2);
        assertEquals("1280x720", prefs.getResolution());
        assertEquals(30, prefs.getFrameRate());
        assertEquals(800 * 1000, prefs.getBitRate());
        assertEquals(2, prefs.getSystemModel());
        // the rows read what is stored: 1280x720, H.264 (the default), a key frame every 3 s
        assertEquals("720p", a.binding.tvResolutionValue.getText().toString());
        assertEquals("H.264", a.binding.tvVideoFormatValue.getText().toString());
        assertEquals("3 s", a.binding.tvKeyFrameIntervalTimeValue.getText().toString());
        assertEquals(a.getString(R.string.system_model_2), a.binding.tvSystemModel.getText().toString());
        // system mode 2 is SetMode(1), which the car receives as its transfer mode
        assertNotNull(bench.car.await("0x12 mode 1", 3000));

        assertEquals(View.GONE, a.binding.layoutNotificationSettings.getVisibility());
        for (int i = 0; i < 5; i++) {
            a.binding.imgSettingsIcon.performClick();
        }
        assertEquals(View.VISIBLE, a.binding.layoutNotificationSettings.getVisibility());
        assertTrue(prefs.getNotificationIsVisible());

        a.binding.layoutAboutUs.performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.binding.layoutUserFeedback.performClick();
        assertEquals(UserFeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.binding.layoutNotificationSettings.performClick();
        assertEquals(DefaultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.binding.layoutCustomConfig.performClick();
        assertEquals(CustomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.binding.layoutMyCar.performClick();
        assertEquals(MyCarInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // a new settings screen shows what was stored
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(a.getString(R.string.app_FHD), again.binding.tvResolutionValue.getText().toString());
        assertEquals(View.VISIBLE, again.binding.layoutNotificationSettings.getVisibility());
        assertEquals(a.getString(R.string.app_LBR), again.binding.tvBitRateValue.getText().toString());
    }
}
