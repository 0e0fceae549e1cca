package com.valvolor.mhmsc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.xiaomo.stubs.car.StandInCar;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.WifiHelper;

/**
 * The stand-in car on loopback for the projection and notification tests: the port is chosen
 * before MyApplication opens the link; after a test the link and BManager's singletons are reset.
 */
public class CarLink {
    /** From @BeforeClass: MyApplication opens the phone's side of the link on this port. */
    public static void choosePort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
        }
        System.setProperty("mh.car.heartbeat.ms", "200");
    }

    public static StandInCar online() throws Exception {
        StandInCar car = new StandInCar();
        car.start();
        await(() -> BManager.getInstance().getConnectStatus() == 2);
        return car;
    }

    /** What the car keeps of each notification: "name|title|message". */
    public static List<String> notifications(StandInCar car) {
        List<String> out = new ArrayList<>();
        for (String l : car.log) {
            if (l.startsWith("0x41 notification name=")) {
                int t = l.indexOf(" title="), m = l.indexOf(" message=");
                out.add(l.substring(23, t) + "|" + l.substring(t + 7, m) + "|" + l.substring(m + 9));
            }
        }
        return out;
    }

    public static void reset(StandInCar car) throws Exception {
        if (car != null) car.stop();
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
        bm.setProjectionStatus(0);
        ConnectionState.connectStatus = 0;
    }

    /** Bounded wait: runs the main looper while the app's threads and the car work. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 5 s");
    }
}
