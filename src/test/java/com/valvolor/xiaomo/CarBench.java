package com.valvolor.xiaomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.xiaomo.stubs.car.StandInCar;
import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.device.state.DeviceStatus;
import app.util.WifiHelper;

/**
 * Test bench for the main screens: the car link (which MyApplication started) restarted on a free
 * loopback port beside a stand-in car and the stand-in upgrade server (so the dashboard's update
 * check stays on this machine), and everything process-wide put back afterwards.
 */
class CarBench implements AutoCloseable {
    final Application app = RuntimeEnvironment.getApplication();
    final StandInCar car;
    final UpgradeServer server;

    CarBench() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
        }
        System.setProperty("mh.car.heartbeat.ms", "200");
        resetLink();
        BManager.getInstance().starUp(app);
        car = new StandInCar();
        server = new UpgradeServer(new File("stubs/data/upgrade"), 0);
        server.pointAppHere();
    }

    /** Polls the main looper until cond holds (fails after timeoutMs). */
    static void until(String what, long timeoutMs, Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() throws Exception {
        car.stop();
        server.close();
        resetLink();
        System.clearProperty("mh.discover.port");
        System.clearProperty("mh.car.heartbeat.ms");
        DeviceStatus.setOnline(false);
        // once-per-process flags of the screens
        setStatic("com.valvolor.xiaomo.MainActivity1", "initialized", false);
        setStatic("com.valvolor.xiaomo.MainActivity1", "retryCount", 0);
        setStatic("com.valvolor.xiaomo.SettingsActivity", "clickCount", 0);
        setStatic("com.valvolor.xiaomo.SettingsActivity", "lastClickTime", 0L);
        EventBus.clearCaches();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static void setStatic(String cls, String field, Object value) throws Exception {
        Class<?> c;
        try {
            c = Class.forName(cls);
        } catch (ClassNotFoundException e) {
            return;
        }
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Closes the link BManager holds and gives the singleton a fresh pool. */
    static void resetLink() throws Exception {
        BManager bm = BManager.getInstance();
        bm.release();
        Field pool = BManager.class.getDeclaredField("pool");
        pool.setAccessible(true);
        pool.set(bm, new ThreadPoolExecutor(2, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy()));
        Field wifi = WifiHelper.class.getDeclaredField("instance");
        wifi.setAccessible(true);
        wifi.set(null, null);
        bm.setSocketEventCallback(null);
        bm.setiNetCommCallback(null);
        bm.setmVehicleInfoEventCallback(null);
        bm.setmVehicleFirmwareCallback(null);
        bm.setmVehiclePhotoCallback(null);
        bm.setmWifiEventCallback(null);
        bm.setProjectionStatus(0);
        ConnectionState.connectStatus = 0;
    }
}
