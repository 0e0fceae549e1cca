package com.valvolor.xiaomo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Surface;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhmsc.CarLink;
import com.valvolor.mhmsc.MscManager;
import com.valvolor.mhmsc.service.MscService;
import com.valvolor.mhnavi.MapMultipathPathActivity;
import com.valvolor.xiaomo.stubs.host.ScreenCaptureConsent;
import com.valvolor.xiaomo.stubs.host.ShadowScreenEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Mirroring the phone's screen to the stand-in car from the dashboard (MainActivity1). */
@RunWith(RobolectricTestRunner.class)
public class ScreenProjectionTest {
    private CarBench bench;
    private MainActivity1 main;
    private ServiceController<MscService> service;

    @Before
    public void setUp() throws Exception {
        bench = new CarBench();
        main = DashboardTest.openDashboard(bench).get();
        bench.car.start();
        CarLink.await(() -> BManager.getInstance().getConnectStatus() == 2);
    }

    @After
    public void tearDown() throws Exception {
        if (BManager.getInstance().getProjectionStatus() == 1) MscManager.getInstance().stopProjection(main);
        if (service != null) service.destroy();
        bench.close();
    }

    /** The projection button: the service is started (the host creates it) and consent is asked. */
    private ShadowActivity.IntentForResult press() {
        main.findViewById(R.id.projection_screen).performClick();
        Intent started;
        do {
            started = shadowOf(bench.app).getNextStartedService();
        } while (!MscService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(MscService.class, started).create().startCommand(0, 1);
        ShadowActivity.IntentForResult consent;
        do {
            consent = shadowOf(main).getNextStartedActivityForResult();
        } while (consent.requestCode != 3);
        return consent;
    }

    private void startMirroring() {
        ShadowActivity.IntentForResult consent = press();
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, ScreenCaptureConsent.granted());
        int before = bench.car.videoFrames.size();
        CarLink.await(() -> bench.car.videoFrames.size() >= before + 3);
    }

    /** The app stopped the service: the host destroys it, and the projection status goes back. */
    private void assertServiceStopped() {
        Intent stopped = shadowOf(bench.app).getNextStoppedService();
        assertEquals(MscService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        service = null;
        assertEquals(0, BManager.getInstance().getProjectionStatus());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private static byte[] keyFrame(int n) throws Exception {
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        key.write(ShadowScreenEncoder.SPS);
        key.write(ShadowScreenEncoder.PPS);
        key.write(ShadowScreenEncoder.frame(n));
        return key.toByteArray();
    }

    @Test
    public void mirroringSendsEncodedFramesToTheCar() throws Exception {
        startMirroring();
        CarLink.received(bench.car, "0x20 mirror start");
        assertEquals(1, BManager.getInstance().getProjectionStatus());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // a key frame goes out with SPS and PPS before it, the others as encoded; each frame is
        // cut into fragments on the way and reassembled by the car
        assertArrayEquals(keyFrame(0), bench.car.videoFrames.get(0));
        assertArrayEquals(ShadowScreenEncoder.frame(1), bench.car.videoFrames.get(1));
        assertArrayEquals(ShadowScreenEncoder.frame(2), bench.car.videoFrames.get(2));
    }

    @Test
    public void buttonAndCarVoiceRequestStopMirroring() throws Exception {
        startMirroring();
        main.findViewById(R.id.projection_screen).performClick();
        CarLink.received(bench.car, "0x21 mirror stop");
        assertServiceStopped();
        int sent = bench.car.videoFrames.size();
        Thread.sleep(200);
        assertEquals("no frames after the stop", sent, bench.car.videoFrames.size());

        startMirroring();
        bench.car.sendVoiceRequest(1, null);
        CarLink.received(bench.car, "0xa0 voice response 1 0");
        CarLink.await(() -> bench.car.log.stream().filter(l -> l.startsWith("0x21 mirror stop")).count() == 2);
        assertServiceStopped();
    }

    @Test
    public void voiceNavigationOpensTheMapOnceLocationIsGranted() throws Exception {
        startMirroring();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(bench.app).denyPermissions(location);
        bench.car.sendVoiceRequest(2, "home");
        CarLink.await(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(bench.app).grantPermissions(location);
        main.onRequestPermissionsResult(1, location,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapMultipathPathActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(32.087104, map.getDoubleExtra("latitude", 0), 1e-6);
        CarLink.received(bench.car, "0xa0 voice response 2 0");
    }

    @Test
    public void refusedConsentLeavesNoServiceRunning() throws Exception {
        ShadowActivity.IntentForResult consent = press();
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertServiceStopped();
        assertNull(bench.car.await("0x20 mirror start", 200));
    }

    @Test
    public void rotationAndScreenOffReachTheCar() throws Exception {
        startMirroring();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        bench.app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals("0x30 orientation 2", CarLink.received(bench.car, "0x30 orientation"));
        // the encoder is rebuilt for the new orientation and starts again with a key frame
        int before = bench.car.videoFrames.size();
        CarLink.await(() -> bench.car.videoFrames.size() > before + 2);
        boolean restarted = false;
        for (int i = before; i < bench.car.videoFrames.size(); i++) {
            restarted |= Arrays.equals(keyFrame(0), bench.car.videoFrames.get(i));
        }
        assertTrue(restarted);

        bench.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("0x31 screen 0", CarLink.received(bench.car, "0x31 screen"));
    }

    @Test
    public void rotationWhileNotMirroringBuildsNoEncoder() throws Exception {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        bench.app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MscManager.getInstance().videoEncoder);
        Thread.sleep(300);
        assertNull(bench.car.await("0x30 orientation", 0));
    }
}
