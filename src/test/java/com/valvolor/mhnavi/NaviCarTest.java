package com.valvolor.mhnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.navi.model.NaviLatLng;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.ConnectionState;
import com.valvolor.xiaomo.stubs.car.StandInCar;

import app.util.LiveDataBus;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The navigation jobs that reach the car, against the stand-in car on loopback, online and mirroring. */
@RunWith(RobolectricTestRunner.class)
public class NaviCarTest extends NaviTestBase {
    private StandInCar car;

    @Before
    public void connectCar() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
        }
        System.setProperty("mh.car.heartbeat.ms", "200");
        BManager.getInstance().starUp(app);
        car = new StandInCar();
        car.start();
        for (long end = System.currentTimeMillis() + 5000; BManager.getInstance().getConnectStatus() != 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(2, BManager.getInstance().getConnectStatus());
        BManager.getInstance().setProjectionStatus(1);
    }

    @After
    public void releaseCar() throws Exception {
        car.stop();
        BManager bm = BManager.getInstance();
        bm.release();
        ReflectionHelpers.setField(bm, "pool", new ThreadPoolExecutor(2, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy()));
        ReflectionHelpers.setStaticField(app.util.WifiHelper.class, "instance", null);
        bm.setProjectionStatus(0);
        ConnectionState.connectStatus = 0;
        LiveDataBus.getInstance().getObjectChannel("exit_navi").setValue(false);
        System.clearProperty("mh.car.heartbeat.ms");
        System.clearProperty("mh.discover.port");
    }

    /** Job 1: opening the map screen tells the car navigation mirroring starts; closing it, that it stops. */
    @Test
    public void mapScreenNoticesReachTheCar() throws Exception {
        openMap();
        assertNotNull(car.await("0x50 navigation notice", 3000));
        controller.pause().stop().destroy();
        controller = null;
        assertNotNull(car.await("0x51 navigation notice", 3000));
    }

    /** Job 6: simulated navigation replays the route to the car as guidance; the car's "exit navigation" closes it. */
    @Test
    public void simulatedGuidanceReachesCarUntilExit() throws Exception {
        Intent i = new Intent(app, NavigationActivity.class)
                .putExtra("type", 2)
                .putExtra("start", new NaviLatLng(HERE_LAT, HERE_LON))
                .putExtra("end", new NaviLatLng(32.040300, 118.824900));
        ActivityController<NavigationActivity> navi = Robolectric.buildActivity(NavigationActivity.class, i).setup();
        assertNotNull(car.await("0x52", 3000));
        for (int s = 0; s < 3; s++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertNotNull(car.await("0x31 guidance", 3000));
        List<Integer> remain = new ArrayList<>();
        for (String line : car.log) {
            if (line.startsWith("0x31 guidance")) {
                remain.add(Integer.parseInt(line.replaceAll(".* remain=(\\d+).*", "$1")));
                assertTrue(line, line.contains("speed=60") && line.contains("road=Zhongshan"));
            }
        }
        for (int k = 1; k < remain.size(); k++) assertTrue(remain.get(k) < remain.get(k - 1));

        car.sendVoiceRequest(3, "");
        idleUntil(() -> navi.get().isFinishing());
        navi.pause().stop().destroy();
        assertNotNull(car.await("0x53", 3000));
    }
}
