package com.valvolor.xiaomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;

import com.valvolor.xiaomo.service.UpdateService;
import com.valvolor.xiaomo.stubs.upgrade.SmsCodeServer;
import com.valvolor.xiaomo.view.VerificationCodeInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.prefs.LoginPrefs;
import lib.util.common.OverlayPermissionCallback;

/**
 * The app update offered on the dashboard and downloaded by UpdateService, the overlay
 * permission round trip of FloatActivity, and the SMS sign-in of LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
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
    public void dashboardOffersTheUpdateAndUpdateServiceInstallsIt() throws Exception {
        ActivityController<MainActivity1> c = DashboardTest.openDashboard(bench);
        CarBench.until("update dialog", 10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CarBench.idle();
        Intent start = shadowOf(bench.app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getStringExtra("updataUrl").startsWith(bench.server.baseUrl()));

        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        CarBench.until("installer", 10000, () -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(bench.app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(bench.app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(bench.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "xiaomo-1.0.32.apk").length() > 0);
        c.pause().stop().destroy();
    }

    @Test
    public void anUnreachableUpdateServerIsReported() throws Exception {
        String url = bench.server.baseUrl();
        bench.server.close();
        System.setProperty(com.valvolor.xiaomo.stubs.upgrade.UpgradeServer.SETTING, url);
        ActivityController<MainActivity1> c = DashboardTest.openDashboard(bench);
        CarBench.until("error toast", 10000, () -> ShadowToast.showedToast("更新检查失败, 请检查网络"));
        c.pause().stop().destroy();
    }

    @Test
    public void overlayPermissionIsAskedAgainAfterARefusal() {
        List<String> results = new ArrayList<>();
        OverlayPermissionCallback callback = new OverlayPermissionCallback() {
            public void onSuccess() { results.add("granted"); }
            public void onFail() { results.add("refused"); }
        };
        for (boolean grant : new boolean[]{false, true}) {
            ShadowSettings.setCanDrawOverlays(false);
            FloatActivity.checkOverlayPermission(bench.app, callback);
            Intent opened = shadowOf(bench.app).getNextStartedActivity();
            assertEquals(FloatActivity.class.getName(), opened.getComponent().getClassName());
            FloatActivity a = Robolectric.buildActivity(FloatActivity.class, opened).setup().get();
            Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
            ShadowSettings.setCanDrawOverlays(grant);
            shadowOf(a).receiveResult(settings, 0, null);
            assertTrue(a.isFinishing());
        }
        assertEquals("[refused, granted]", results.toString());
    }

    @Test
    public void signsInWithTheTextedCode() throws Exception {
        try (SmsCodeServer sms = new SmsCodeServer(0)) {
            sms.pointAppHere();
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            EditText phone = a.findViewById(R.id.editTextTextPersonName);
            phone.setText("1380013");
            a.findViewById(R.id.btn_login).performClick();
            assertEquals(a.getString(R.string.login_phone_invalid), ShadowToast.getTextOfLatestToast());

            phone.setText("13800138000");
            a.findViewById(R.id.btn_login).performClick();
            CarBench.until("code dialog", 5000, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            VerificationCodeInput input = findInput(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            String code = sms.lastCode("13800138000");
            String wrong = code.equals("000000") ? "111111" : "000000";
            input.setText(wrong);
            CarBench.until("wrong code", 5000, () -> a.getString(R.string.login_code_wrong).equals(ShadowToast.getTextOfLatestToast()));
            input.setText(code);
            CarBench.until("signed in", 5000, a::isFinishing);
            assertTrue(LoginPrefs.getInstance().isVerificationPassed());
            assertEquals(MainActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            LoginPrefs.getInstance().setVerificationPassed(false);
        }
    }

    private static VerificationCodeInput findInput(android.view.View v) {
        if (v instanceof VerificationCodeInput) {
            return (VerificationCodeInput) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                VerificationCodeInput found = findInput(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
