package com.valvolor.xiaomo;

import androidx.core.content.FileProvider;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.mhnotification.NoticeManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.LiveDataBus;
import app.util.WifiHelper;

/**
 * The test host's application (robolectric.properties names it): the real MyApplication, with the
 * process-wide state its start-up leaves (the car link, its pool and receivers, the buses) put back
 * when Robolectric ends each test's application, since those singletons outlive it. The link binds
 * a free loopback port so that tests running side by side don't share one.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        if (System.getProperty("mh.discover.port") == null) {
            try (DatagramSocket s = new DatagramSocket(0)) {
                System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            resetProcessState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the car link of this application and resets the singletons that outlive it. */
    static void resetProcessState() throws Exception {
        try {
            NoticeManager.getInstance().unRegisterAll();
        } catch (IllegalArgumentException alreadyUnregistered) {
            // a test took its listeners down itself
        }
        resetCarLink();
        EventBus.clearCaches();
        setField(EventBus.class, null, "defaultInstance", null);
        // FileProvider keeps each authority's roots, made from this test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Closes the car link and resets the singletons BManager.starUp sets up (also for tests that
     * restart the link on a port of their own).
     */
    public static void resetCarLink() throws Exception {
        BManager bm = BManager.getInstance();
        try {
            bm.release();
        } catch (IllegalArgumentException e) {
            // its receivers were registered on an earlier test's application, already dropped;
            // release() had closed the link and the pool before getting there
        }
        setField(BManager.class, null, "isInit", false);
        // BManager is a process singleton whose pool release() shuts for good: give it a new one.
        setField(BManager.class, bm, "pool", new ThreadPoolExecutor(2, Integer.MAX_VALUE, 60,
                TimeUnit.SECONDS, new SynchronousQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy()));
        setField(WifiHelper.class, null, "instance", null);
        Field channels = LiveDataBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveDataBus.getInstance())).clear();
        bm.setSocketEventCallback(null);
        bm.setiNetCommCallback(null);
        bm.setmVehicleInfoEventCallback(null);
        bm.setmVehicleFirmwareCallback(null);
        bm.setmVehiclePhotoCallback(null);
        bm.setProjectionStatus(0);
        ConnectionState.connectStatus = 0;
        System.clearProperty("mh.car.heartbeat.ms");
        System.clearProperty("mh.discover.port");
    }

    private static void setField(Class<?> cls, Object target, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
