package com.valvolor.mhbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.util.LiveDataBus;

import com.valvolor.mhbase.callback.INetCommCallback;
import com.valvolor.mhbase.callback.INetWorkSendCallback;
import com.valvolor.mhbase.callback.IScreenEventCallback;
import com.valvolor.mhbase.callback.ISocketEventCallback;
import com.valvolor.mhbase.callback.IVehicleFirmwareCallback;
import com.valvolor.mhbase.callback.IVehicleInfoEventCallback;
import com.valvolor.mhbase.callback.IVehiclePhotoCallback;
import com.valvolor.mhbase.data.FixedBlock;
import com.valvolor.mhbase.data.KeyBundle;
import com.valvolor.mhbase.data.NaviInfo;
import com.valvolor.mhbase.data.ScanResultInfo;
import com.valvolor.mhbase.data.TokenBlock;
import com.valvolor.mhbase.reflection.Reflection;
import com.valvolor.xiaomo.stubs.camera.ShadowProcessCameraProvider;
import com.valvolor.xiaomo.TestMyApplication;
import com.valvolor.xiaomo.stubs.car.StandInCar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * BManager's jobs end to end against the stand-in car on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLinkTest {

    private Application app;
    private BManager bm;
    private StandInCar car;
    private final Events events = new Events();

    /** Every callback BManager offers, each call written down as one line. */
    static class Events implements ISocketEventCallback, INetCommCallback, IVehicleInfoEventCallback,
            IVehicleFirmwareCallback, IVehiclePhotoCallback, INetWorkSendCallback {
        private final List<String> lines = new ArrayList<>();
        final LinkedBlockingQueue<byte[]> data = new LinkedBlockingQueue<>();

        synchronized void add(String line) {
            lines.add(line);
            notifyAll();
        }

        /** Takes the first line starting with prefix, whatever came before it; null after timeoutMs. */
        synchronized String await(String prefix, long timeoutMs) throws InterruptedException {
            for (long end = System.currentTimeMillis() + timeoutMs; ; wait(Math.max(1, end - System.currentTimeMillis()))) {
                for (Iterator<String> it = lines.iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (s.startsWith(prefix)) {
                        it.remove();
                        return s;
                    }
                }
                if (System.currentTimeMillis() >= end)
                    return null;
            }
        }

        String await(String prefix) throws InterruptedException {
            return await(prefix, 5000);
        }

        public void onLineNotice() { add("online"); }
        public void onOffLineNotice() { add("offline"); }
        public void onTimingResponce(int time) { add("timing " + time); }
        public void onStartProjectionResponce() { add("projection start"); }
        public void onStopProjectionResponce() { add("projection stop"); }
        public void onVoiceScreenReq(int type, byte[] d) {
            add("voice " + type + " " + (d == null ? "" : new String(d, StandardCharsets.UTF_8)));
        }
        public void onCommDataReceived(int type, byte[] d) { data.add(d); add("comm " + type); }
        public void onVehicleInfoCallback(byte[] info) { data.add(info); add("info"); }
        public void onVehicleModifyCallback(int code) { add("modify " + code); }
        public void onFirmwareUpResponse(int code) { add("firmware response " + code); }
        public void onFirmwareUpFinish(int code) { add("finish " + code); }
        public void onFirmwarePhotoResponse(int code) { add("photo response " + code); }
        public void onSuccess() { add("sent"); }
        public void onFailed() { add("send failed"); }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        bm = BManager.getInstance();
        // the application may have started the link on the default port: restart it on a free one
        resetBManager();
        pickPort();
        System.setProperty("mh.car.heartbeat.ms", "200");
        bm.starUp(app);
        bm.setSocketEventCallback(events);
        bm.setiNetCommCallback(events);
        bm.setmVehicleInfoEventCallback(events);
        bm.setmVehicleFirmwareCallback(events);
        bm.setmVehiclePhotoCallback(events);
        car = new StandInCar();
    }

    @After
    public void tearDown() throws Exception {
        car.stop();
        ShadowProcessCameraProvider.reset();
        resetBManager();
    }

    /** Closes the link and resets the singletons BManager.starUp sets up (for any test using the link). */
    public static void resetBManager() throws Exception {
        TestMyApplication.resetCarLink();
    }

    /** A free loopback UDP port for the phone side of the link. */
    public static void pickPort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
        }
    }

    private void connect() throws Exception {
        car.start();
        assertNotNull(events.await("online"));
        assertStatus(2);
    }

    /** The link sets its state just after telling the callback. */
    private void assertStatus(int status) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 2000; bm.getConnectStatus() != status && System.currentTimeMillis() < end; )
            Thread.sleep(10);
        assertEquals(status, bm.getConnectStatus());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The car's QR code, the hotspot, the car online, its device ID. */
    @Test
    public void connectsThroughTheQrCodeAndExchangesTheDeviceId() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowProcessCameraProvider.show(car.qrPicture(240), 240, 240);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        bm.startScanQrCodeActivity(home, 1);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<BarcodeScanningActivity> c = Robolectric.buildActivity(BarcodeScanningActivity.class, scan).setup();
        for (long end = System.currentTimeMillis() + 5000; !c.get().isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        String text = shadowOf(c.get()).getResultIntent().getStringExtra("BarcodeScanningActivity.scan_result");
        assertEquals(car.qrText(), text);
        c.destroy();

        ScanResultInfo info = bm.getScanResultInfo(text.split(":")[1]);
        bm.openWifiAp(info.getSsid(), info.getPassword(), 1, new app.util.WifiApController.ApStateListener() {
            public void onStarted() { events.add("hotspot on"); }
            public void onFailed(String errors) { events.add("hotspot failed " + errors); }
        });
        idle();
        assertNotNull(events.await("hotspot on"));

        connect();
        bm.sendCommReq(0xF0, "DeviceID", "");
        assertNotNull(events.await("comm " + 0xF1));
        FixedBlock block = new FixedBlock().fromBytes(events.data.poll());
        assertEquals("DeviceID", new String(block.getHead(), StandardCharsets.UTF_8).trim());
        assertEquals("MHCAR0123456789AB", new String(block.getBody(), StandardCharsets.UTF_8).trim());
    }

    /** Time sync is acknowledged by the car. */
    @Test
    public void timeSyncIsAnswered() throws Exception {
        connect();
        bm.aSyncSendReqTimerStamp();
        assertNotNull(events.await("timing"));
        long sent = Long.parseLong(car.await("0x40 time", 2000).substring(10));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sent) < 5);
    }

    /** The car's information, then a new name the car keeps. */
    @Test
    public void readsAndRenamesTheCar() throws Exception {
        connect();
        bm.aSyncSendReqVehicleInfo();
        assertNotNull(events.await("info"));
        KeyBundle kb = new KeyBundle().fromBytes(events.data.poll());
        assertEquals("My car", new String(kb.getPart1(), StandardCharsets.UTF_8).trim());
        assertEquals("MOOS-3.0.7", new String(kb.getPart4(), StandardCharsets.UTF_8).trim());

        byte[] name = "Road runner".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(name, 0, kb.part1, 0, name.length);
        Arrays.fill(kb.part1, name.length, 32, (byte) 0);
        bm.aSyncSendReqVehicleInfoMod(kb);
        assertEquals("modify 0", events.await("modify"));
        assertEquals("Road runner", car.getName());
    }

    /** Firmware and a picture, announced, sent in acknowledged chunks, completed. */
    @Test
    public void transfersFirmwareAndPicture() throws Exception {
        connect();
        byte[] firmware = new byte[3000];
        new Random(1).nextBytes(firmware);
        TokenBlock token = new TokenBlock();
        token.setFileSize(firmware.length);
        token.setVersion("2.0".getBytes());
        bm.aSyncSendReqUpdateFirmware(token, events);
        assertNotNull(events.await("sent"));
        assertEquals("firmware response 0", events.await("firmware response"));
        for (int off = 0; off < firmware.length; off += 1024)
            assertEquals(0, Reflection.sendFirmwareData(Arrays.copyOfRange(firmware, off, Math.min(off + 1024, firmware.length)), Math.min(1024, firmware.length - off)));
        assertEquals("finish 0", events.await("finish"));
        assertArrayEquals(firmware, car.firmwares.get(0));

        byte[] picture = new byte[60000];
        new Random(2).nextBytes(picture);
        TokenBlock photo = new TokenBlock();
        photo.setId(picture.length);
        bm.asyncSendReqPhoto(photo, events);
        assertEquals("photo response 0", events.await("photo response"));
        assertEquals(0, Reflection.sendPhotoData(picture, 51200));
        assertEquals(0, bm.syncSendPhotoData(Arrays.copyOfRange(picture, 51200, 60000), 8800));
        assertEquals("finish 1", events.await("finish"));
        assertArrayEquals(picture, car.pictures.get(0));
    }

    /** The driver's voice requests reach the app, and its answer reaches the car. */
    @Test
    public void voiceRequestsAndAnswers() throws Exception {
        connect();
        car.sendVoiceRequest(2, "home");
        assertEquals("voice 2 home", events.await("voice"));
        car.sendVoiceRequest(1, null);
        assertEquals("voice 1 ", events.await("voice"));
        // BManager posts "exit_screen" to the main thread right after the callback
        for (long end = System.currentTimeMillis() + 2000; LiveDataBus.getInstance().getObjectChannel("exit_screen").getValue() == null
                && System.currentTimeMillis() < end; idle())
            Thread.sleep(10);
        assertEquals(Boolean.TRUE, LiveDataBus.getInstance().getObjectChannel("exit_screen").getValue());
        bm.aSyncSendScreenResponse(2, 0);
        assertNotNull(car.await("0xa0 voice response 2 0", 2000));
    }

    /** Mirroring, screen events, guidance, notifications and video reach the car as it reads them. */
    @Test
    public void screenNavigationNotificationAndVideoReachTheCar() throws Exception {
        connect();
        bm.aSyncSendReqMirrorStart();
        assertNotNull(events.await("projection start"));
        bm.setProjectionStatus(1);
        // The app's screen callback hands events on as 0x30/0x31 messages (through MscManager).
        bm.setScreenEventCallback(new IScreenEventCallback() {
            public void onScreenStatusSwitch(int action) { bm.aSyncSendScreenOrientation(0x31, action); }
            public void onScreenRotation(byte direction) { bm.aSyncSendScreenOrientation(0x30, direction); }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle();
        assertNotNull(car.await("0x31 screen 0", 2000));
        assertNotNull(car.await("0x30 orientation 1", 2000));

        NaviInfo navi = new NaviInfo();
        navi.setCurrentSpeed(50);
        navi.setPathRetainDistance(1200);
        navi.setPathRetainTime(300);
        navi.setCurStepRetainDistance(80);
        navi.setIconType(2);
        navi.setCurrentRoadName("Main St");
        navi.setNextRoadName("Elm St");
        bm.aSyncSendReqNaviStartNotice();
        bm.aSyncSendNaviDataInfo(navi, "turn_left");
        assertNotNull(car.await("0x50 navigation notice", 2000));
        assertNotNull(car.await("0x31 guidance speed=50 remain=1200 time=300 step=80 icon=2 iconName=turn_left road=Main St next=Elm St", 2000));
        // a next road name longer than its 64-byte field still goes out, cut to the field
        String longName = new String(new char[70]).replace('\0', 'N');
        navi.setNextRoadName(longName);
        bm.aSyncSendNaviDataInfo(navi, "turn_left");
        assertNotNull(car.await("0x31 guidance speed=50 remain=1200 time=300 step=80 icon=2 iconName=turn_left road=Main St next=" + longName.substring(0, 64), 2000));

        bm.aSyncSendNotification("com.chat", "Anna", "See you at 5");
        assertNotNull(car.await("0x41 notification name=com.chat title=Anna message=See you at 5", 2000));

        byte[] frame = new byte[2800];
        new Random(3).nextBytes(frame);
        bm.sendVideoData(frame, frame.length);
        assertNotNull(car.await("0x21 video frame", 2000));
        assertArrayEquals(frame, car.videoFrames.get(0));
    }

    /** Refused requests: an empty name, a transfer of size 0, chunks nobody announced. */
    @Test
    public void theCarRefusesBadRequests() throws Exception {
        connect();
        bm.aSyncSendReqVehicleInfoMod(new KeyBundle());
        assertEquals("modify -1", events.await("modify"));
        assertEquals("My car", car.getName());

        TokenBlock empty = new TokenBlock();
        bm.aSyncSendReqUpdateFirmware(empty, events);
        assertEquals("firmware response 1", events.await("firmware response"));
        assertEquals(1, Reflection.sendFirmwareData(new byte[100], 100));
        assertEquals(-1, bm.syncSendFirmwareData(new byte[100], 100));
    }

    /** The car falls silent: offline, and nothing more goes out. */
    @Test
    public void goesOfflineWhenTheCarFallsSilent() throws Exception {
        connect();
        car.setSilent(true);
        assertNotNull(events.await("offline", 20000));
        assertStatus(1);
        assertEquals(-1, bm.syncSendFirmwareData(new byte[10], 10));
        car.setSilent(false);
        assertNotNull(events.await("online"));
    }
}
