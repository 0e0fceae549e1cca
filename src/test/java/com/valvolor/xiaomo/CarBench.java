package com.valvolor.xiaomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valvolor.xiaomo.stubs.car.StandInCar;
import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import app.common.device.state.DeviceStatus;

/**
 * Test bench for the main screens: a stand-in car for the link the test application started, the
 * stand-in upgrade server (so the dashboard's update check stays on this machine), and the
 * screens' once-per-process flags put back afterwards.
 */
class CarBench implements AutoCloseable {
    final Application app = RuntimeEnvironment.getApplication();
    final StandInCar car;
    final UpgradeServer server;

    CarBench() throws Exception {
        // The test application (TestMyApplication) started the link on a free port
        // (mh.discover.port); the car talks to it there.
        System.setProperty("mh.car.heartbeat.ms", "200");
        clearFileProviderCache();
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
        System.clearProperty("mh.car.heartbeat.ms");
        DeviceStatus.setOnline(false);
        // once-per-process flags of the screens (the link and the buses are reset by
        // TestMyApplication)
        setStatic("com.valvolor.xiaomo.MainActivity1", "initialized", false);
        setStatic("com.valvolor.xiaomo.MainActivity1", "retryCount", 0);
        setStatic("com.valvolor.xiaomo.SettingsActivity", "clickCount", 0);
        setStatic("com.valvolor.xiaomo.SettingsActivity", "lastClickTime", 0L);
        clearFileProviderCache();
    }

    /** FileProvider keeps each authority's roots statically, and each test has its own folders. */
    static void clearFileProviderCache() throws Exception {
        Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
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
}
