package com.valvolor.mhmsc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Surface;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhmsc.service.MscService;
import com.valvolor.xiaomo.stubs.car.StandInCar;
import com.valvolor.xiaomo.stubs.host.ScreenCaptureConsent;
import com.valvolor.xiaomo.stubs.host.ShadowScreenEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Issue 6: mirroring the phone's screen to the stand-in car through MyApplication's bridge to
 * BManager. The host activity makes MainActivity1's calls (projection button, consent result with
 * the recorder settings, stop).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenProjectionTest {
    private Application app;
    private StandInCar car;
    private Activity host;
    private ServiceController<MscService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        car = CarLink.online();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (BManager.getInstance().getProjectionStatus() == 1) MscManager.getInstance().stopProjection(host);
        if (service != null) service.destroy();
        car.stop();
    }

    /** The projection button: the service is started (the host creates it) and consent is asked. */
    private ShadowActivity.IntentForResult press() {
        MscManager.getInstance().requestProjection(host, 3);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MscService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MscService.class, started).create().startCommand(0, 1);
        ShadowActivity.IntentForResult consent = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(3, consent.requestCode);
        return consent;
    }

    /** Consent granted: the result goes on to startProjection with the recorder settings. */
    private void startMirroring() throws Exception {
        press();
        BManager b = BManager.getInstance();
        MscManager.getInstance().startProjection(host, b.getProjectionStatus(), Activity.RESULT_OK,
                ScreenCaptureConsent.granted(), b.getRecorderWidth(), b.getRecorderHeight(),
                b.getRecorderBitRate(), b.getRecorderFrameRate(), b.getRecorderKeyFrameInterval());
        CarLink.await(() -> car.videoFrames.size() >= 3);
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
        CarLink.received(car, "0x20 mirror start");
        assertEquals(1, BManager.getInstance().getProjectionStatus());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // a key frame goes out with SPS and PPS before it, the others as encoded; each frame is
        // cut into fragments on the way and reassembled by the car
        assertArrayEquals(keyFrame(0), car.videoFrames.get(0));
        assertArrayEquals(ShadowScreenEncoder.frame(1), car.videoFrames.get(1));
        assertArrayEquals(ShadowScreenEncoder.frame(2), car.videoFrames.get(2));
    }

    @Test
    public void stopSendsMirrorStopAndEndsTheService() throws Exception {
        startMirroring();
        MscManager.getInstance().stopProjection(host);
        CarLink.received(car, "0x21 mirror stop");
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MscService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        service = null;
        assertEquals(0, BManager.getInstance().getProjectionStatus());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        int sent = car.videoFrames.size();
        Thread.sleep(200);
        assertEquals("no frames after the stop", sent, car.videoFrames.size());
    }

    @Test
    public void rotationAndScreenOffReachTheCar() throws Exception {
        startMirroring();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals("0x30 orientation 2", CarLink.received(car, "0x30 orientation"));
        // the encoder is rebuilt for the new orientation and starts again with a key frame
        int before = car.videoFrames.size();
        CarLink.await(() -> car.videoFrames.size() > before + 2);
        boolean restarted = false;
        for (int i = before; i < car.videoFrames.size(); i++) {
            restarted |= Arrays.equals(keyFrame(0), car.videoFrames.get(i));
        }
        assertTrue(restarted);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("0x31 screen 0", CarLink.received(car, "0x31 screen"));
    }

    @Test
    public void rotationWhileNotMirroringBuildsNoEncoder() throws Exception {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MscManager.getInstance().videoEncoder);
        Thread.sleep(300);
        assertNull(car.await("0x30 orientation", 0));
    }
}
